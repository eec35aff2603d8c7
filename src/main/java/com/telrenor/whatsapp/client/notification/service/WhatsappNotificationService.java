/*
 * Notification contract: a base URL is registered first, then each request is posted against it.
 */
package com.telrenor.whatsapp.client.notification.service;

import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;

public interface WhatsappNotificationService {

	void registerWebServiceUrl(String url);

	void sendWhatsappNotification(WhatsappNotificationRequestDto requestDto);
}
