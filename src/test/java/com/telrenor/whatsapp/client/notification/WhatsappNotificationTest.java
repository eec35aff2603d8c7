/*
 * Tests both notification services against a local WhatsappServer on a free port. They check that
 * a send delivers exactly the request, and that a server with nothing listening gives a
 * WhatsappException with a fixed message prefix. One Spring context, built once for the class by
 * scanning com.telrenor, supplies the service beans for every test. Each test gets a fresh server,
 * started before it and stopped after it, and registers that server's base URL before sending.
 */
package com.telrenor.whatsapp.client.notification;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrenor.stubs.WhatsappServer;
import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;
import com.telrenor.whatsapp.client.notification.exception.WhatsappException;
import com.telrenor.whatsapp.client.notification.service.NotificationService;
import com.telrenor.whatsapp.client.notification.service.WhatsappNotificationService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class WhatsappNotificationTest {

	/**
	 * The context is static so it is created once. JUnit makes a new instance for each test method
	 * by default, so the bean fields below are fetched again each time, but always from this one
	 * context.
	 */
	private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(
			"com.telrenor");
	private final WhatsappNotificationService whatsappNotificationService = context
			.getBean(WhatsappNotificationService.class);
	private final NotificationService notificationService = context.getBean(NotificationService.class);
	private final WhatsappNotificationRequestDto request = new WhatsappNotificationRequestDto(
			List.of("+4790000001", "+4790000002"), Map.of("orderId", "42"), "ORDER_SHIPPED");
	private WhatsappServer server;

	@BeforeEach
	void startServer() throws IOException {
		// Port 0 makes the server take a free port, so the real address is known only through
		// getBaseUrl afterwards.
		server = new WhatsappServer(0);
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	private void assertDelivered() {
		// Compares toString forms because the server holds copies it deserialized from JSON. A
		// one-element list also proves that exactly one request arrived.
		assertEquals(List.of(request.toString()), server.getReceived().stream().map(Object::toString).toList());
	}

	@Test
	void whatsappNotificationServiceDeliversRequest() {
		whatsappNotificationService.registerWebServiceUrl(server.getBaseUrl());
		whatsappNotificationService.sendWhatsappNotification(request);
		assertDelivered();
	}

	@Test
	void notificationServiceDeliversRequest() {
		notificationService.registerWebServiceUrl(server.getBaseUrl());
		notificationService.sendWhatsappNotification(request);
		assertDelivered();
	}

	@Test
	void sendWithNothingListeningRaisesWhatsappException() {
		// The URL is read before stopping, so it points at a port with nothing listening and both
		// sends fail to connect.
		String baseUrl = server.getBaseUrl();
		server.stop();
		whatsappNotificationService.registerWebServiceUrl(baseUrl);
		notificationService.registerWebServiceUrl(baseUrl);
		assertFailed(() -> whatsappNotificationService.sendWhatsappNotification(request));
		assertFailed(() -> notificationService.sendWhatsappNotification(request));
	}

	private void assertFailed(Executable send) {
		// Only the message prefix is checked, so detail appended after it doesn't break the test.
		assertTrue(assertThrows(WhatsappException.class, send).getMessage()
				.startsWith("Failed to send whatsapp notification to engati"));
	}
}
