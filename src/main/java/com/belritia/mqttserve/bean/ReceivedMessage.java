package com.belritia.mqttserve.bean;

import com.belritia.mqttserve.utils.Des;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * A message that arrived over MQTT (payload deciphered with Des) or over LAN TCP (plain JSON).
 */
public class ReceivedMessage {

    private final String topic;
    private final String message;

    public ReceivedMessage(String topic, MqttMessage mqttMessage) throws GeneralSecurityException {
        this.topic = topic;
        this.message = Des.doDecode(new String(mqttMessage.getPayload(), StandardCharsets.UTF_8));
    }

    public ReceivedMessage(String message) {
        this.topic = null;
        this.message = message;
    }

    public String getTopic() {
        return topic;
    }

    public String getMessage() {
        return message;
    }
}
