package com.belritia.mqttserve.sdk;

/**
 * A channel requests go out on: the MQTT broker or the LAN TCP link to a device.
 */
public interface ICommunicate {

    boolean publish(int qos, String topic, String payload);
}
