/*
 * Posts WhatsApp notification requests through the shared TransportService. registerWebServiceUrl
 * builds the base URL from the caller's URL plus a fixed suffix, stores it in webUrl and registers
 * it with the transport under a fixed key. sendWhatsappNotification then posts each request to
 * that base URL joined with the notification endpoint. Registration must come first, because
 * sending reads webUrl.
 */
package com.telrenor.whatsapp.client.notification.service.impl;

import com.telrenor.athena.base.service.TransportService;
import com.telrenor.whatsapp.client.notification.constants.NotificationConstants;
import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;
import com.telrenor.whatsapp.client.notification.exception.WhatsappException;
import com.telrenor.whatsapp.client.notification.service.NotificationService;

import java.util.HashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class NotificationServiceImpl implements NotificationService {
    private static final String BASE_URL = "";

    private static final String INITIALS = "";


    private final TransportService transportService;

    /**
     * Set only by registerWebServiceUrl and null until then; a later registration replaces it for
     * every later send.
     */
    private String webUrl;

    @Override
    public  void registerWebServiceUrl(String url) {
        webUrl = url + BASE_URL;
        transportService.registerService(webUrl,INITIALS);
    }

    @Override
    public void sendWhatsappNotification(WhatsappNotificationRequestDto whatsappNotificationRequestDto) {
        log.info("sendWhatsappNotification started with notification request dto {}",whatsappNotificationRequestDto);
        try {
            // Passes a fresh empty map and the same INITIALS key used at registration.
            transportService.executePost(webUrl + "/" + NotificationConstants.WHATSAPP_NOTIFICATION_END_POINT, whatsappNotificationRequestDto, new HashMap<>(),null,INITIALS);
        } catch (Exception exception) {
            // Any failure from the post, checked or unchecked, is rethrown as WhatsappException
            // with the original message.
            throw new WhatsappException("Failed to send whatsapp notification to engati %s",exception.getMessage());
        }
    }
}
