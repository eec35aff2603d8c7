// Stand-in for the athena base library's transport service, which no registry serves: it holds
// only the members that this library calls and hands the HTTP work on to Spring's RestTemplate.
package com.telrenor.athena.base.service;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.HttpMessageConverterExtractor;
import org.springframework.web.client.RestTemplate;

@Service
@Slf4j
public class TransportService {

	private final RestTemplate restTemplate = new RestTemplate();

	public void registerService(String url, String initials) {
		log.info("registered service '{}' at {}", initials, url);
	}

	/**
	 * Posts the body as JSON and returns the response body, or null when responseType is null.
	 * Throws as RestTemplate does when the server can't be reached or answers an error status.
	 */
	public <T> T executePost(String url, Object body, Map<String, String> headers, Class<T> responseType,
			String initials) {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setAll(headers);
		httpHeaders.setContentType(MediaType.APPLICATION_JSON);
		log.info("service '{}' posting to {}", initials, url);
		return restTemplate.execute(url, HttpMethod.POST,
				restTemplate.httpEntityCallback(new HttpEntity<>(body, httpHeaders)),
				responseType == null ? null
						: new HttpMessageConverterExtractor<>(responseType, restTemplate.getMessageConverters()));
	}
}
