package com.belritia.mqttserve.lisenter;

/**
 * Connection state of the MQTT session, as MqttConnectHelper reports it.
 */
public interface UserStateLisenter {

    /** Subscribed to the user's topics. */
    void connectComplete(boolean reconnect, String serverURI);

    /** The broker closed the connection (e.g. the same client id logged in elsewhere). */
    void connectionLost(Throwable cause);

    void mqttDisconnect();

    /** The connection dropped for a network fault. */
    void netLost(Throwable cause);

    void connectFailed(Throwable cause);
}
