/*
 * Builds one notification request from command-line arguments and sends it through both
 * notification services, which it looks up in a Spring context that scans the com.telrenor
 * package. Try-with-resources closes the context after both sends.
 */
package com.telrenor.example;

import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;
import com.telrenor.whatsapp.client.notification.service.NotificationService;
import com.telrenor.whatsapp.client.notification.service.WhatsappNotificationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Arguments: BASE_URL EVENT_NAME, then phone numbers and KEY=VALUE fields. Sends the same request
 * through both services.
 */
public class SendWhatsappNotification {

	public static void main(String[] args) {
		List<String> phoneNumbers = new ArrayList<>();
		Map<String, String> fields = new HashMap<>();
		// From index 2 on, an argument is split at its first '=' only, so "note=a=b" gives key
		// note and value "a=b". Any argument without '=' is taken as a phone number. A repeated
		// key keeps its last value.
		for (int i = 2; i < args.length; i++) {
			String[] field = args[i].split("=", 2);
			if (field.length == 2) {
				fields.put(field[0], field[1]);
			} else {
				phoneNumbers.add(args[i]);
			}
		}
		// args[1] is the event name. With fewer than two arguments this throws
		// ArrayIndexOutOfBoundsException before any context starts.
		WhatsappNotificationRequestDto request = new WhatsappNotificationRequestDto(phoneNumbers, fields, args[1]);
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.telrenor")) {
			WhatsappNotificationService whatsappNotificationService = context.getBean(WhatsappNotificationService.class);
			// Each service has the base URL registered before its own send.
			whatsappNotificationService.registerWebServiceUrl(args[0]);
			whatsappNotificationService.sendWhatsappNotification(request);
			NotificationService notificationService = context.getBean(NotificationService.class);
			notificationService.registerWebServiceUrl(args[0]);
			notificationService.sendWhatsappNotification(request);
		}
	}
}
