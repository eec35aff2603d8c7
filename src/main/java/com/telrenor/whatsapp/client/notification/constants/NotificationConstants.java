/*
 * Holds the relative path appended to the registered URL for notification posts.
 */
package com.telrenor.whatsapp.client.notification.constants;

public class NotificationConstants {

	public static String WHATSAPP_NOTIFICATION_END_POINT = "whatsapp/notification";
}
