/*
 * Unchecked exception for notification failures; the varargs constructors build the message with
 * String.format, so the message acts as a format pattern filled by the variables.
 */
package com.telrenor.whatsapp.client.notification.exception;

public class WhatsappException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WhatsappException(String message, Throwable cause) {
		super(message, cause);
	}

	public WhatsappException(String message) {
		super(message);
	}

	/**
	 * A Throwable passed as the only extra argument picks the cause constructor instead of this
	 * one.
	 */
	public WhatsappException(String message, Object... variables) {
		super(String.format(message, variables));
	}

	public WhatsappException(Throwable cause, String message, Object... variables) {
		super(String.format(message, variables), cause);
	}
}
