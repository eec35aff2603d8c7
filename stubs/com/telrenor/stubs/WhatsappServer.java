// Stand-in for the remote WhatsApp notification server, which can't be had here: it keeps and
// prints each request posted to the notification endpoint and answers 200.
package com.telrenor.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.telrenor.whatsapp.client.notification.constants.NotificationConstants;
import com.telrenor.whatsapp.client.notification.dto.WhatsappNotificationRequestDto;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.Getter;

public class WhatsappServer {

	private final HttpServer server;
	@Getter
	private final List<WhatsappNotificationRequestDto> received = new CopyOnWriteArrayList<>();

	/**
	 * Starts on 127.0.0.1 at the given port; 0 takes a free one.
	 */
	public WhatsappServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/" + NotificationConstants.WHATSAPP_NOTIFICATION_END_POINT, exchange -> {
			WhatsappNotificationRequestDto request = new ObjectMapper().readValue(exchange.getRequestBody(),
					WhatsappNotificationRequestDto.class);
			received.add(request);
			System.out.println("received " + request);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("listening on " + new WhatsappServer(Integer.parseInt(args[0])).getBaseUrl());
	}
}
