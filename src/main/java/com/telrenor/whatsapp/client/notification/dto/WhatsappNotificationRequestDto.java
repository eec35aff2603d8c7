/*
 * Request body posted to the notification endpoint, carrying target phone numbers, named field
 * values and an event name; unknown JSON properties are ignored on deserialization.
 */
package com.telrenor.whatsapp.client.notification.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsappNotificationRequestDto {

	List<String> phoneNumbers;
	Map<String, String> fields;
	String eventName;

}
