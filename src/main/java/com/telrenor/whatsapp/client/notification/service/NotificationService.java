/*
 * Contract for WhatsApp notifications: register the remote service URL, then send notification
 * requests to it.
 */
package com.telrenor.whatsapp.client.notification.service;

import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;

public interface NotificationService {

    void registerWebServiceUrl(String url);

    void sendWhatsappNotification(WhatsappNotificationRequestDto whatsappNotificationRequestDto) ;
}
