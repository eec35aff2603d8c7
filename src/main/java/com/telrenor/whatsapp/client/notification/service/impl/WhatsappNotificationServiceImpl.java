/*
 * Sends notification requests through a shared TransportService. registerWebServiceUrl stores the
 * base URL and registers it with the transport under INITIALS. sendWhatsappNotification then posts
 * the request DTO to that URL plus the endpoint path, so registration has to run first. Any
 * failure during the post is rethrown as an unchecked WhatsappException.
 */
package com.telrenor.whatsapp.client.notification.service.impl;

import com.telrenor.athena.base.service.TransportService;
import com.telrenor.whatsapp.client.notification.constants.NotificationConstants;
import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;
import com.telrenor.whatsapp.client.notification.exception.WhatsappException;
import com.telrenor.whatsapp.client.notification.service.WhatsappNotificationService;

import java.util.HashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class WhatsappNotificationServiceImpl implements WhatsappNotificationService {

	private static final String BASE_URL = "";
	private static final String INITIALS = "";
	/**
	 * Set only by registerWebServiceUrl and read when building the post URL.
	 */
	private String webUrl;
	private final TransportService transportService;

	@Override
	public void registerWebServiceUrl(String url) {
		this.webUrl = url + BASE_URL;
		this.transportService.registerService(webUrl, INITIALS);

	}

	@Override
	public void sendWhatsappNotification(WhatsappNotificationRequestDto whatsappNotificationRequestDto) {
		log.info("sendWhatsappNotification started with notification request dto {}",
				whatsappNotificationRequestDto);
		try {
			// Passes a new empty map and null, using the same INITIALS key as registration.
			transportService.executePost(webUrl + "/" + NotificationConstants.WHATSAPP_NOTIFICATION_END_POINT,
					whatsappNotificationRequestDto, new HashMap<>(), null, INITIALS);
		} catch (Exception e) {
			// Only the caught exception's message is kept, filled into the %s placeholder.
			throw new WhatsappException("Failed to send whatsapp notification to engati %s",e.getMessage());
		}
	}
}
