package com.belritia.mqttserve.sdk;

/**
 * Receives every incoming message as raw JSON, for the web page shown at the time.
 */
public interface H5Control {

    void h5Callback(String message);
}
