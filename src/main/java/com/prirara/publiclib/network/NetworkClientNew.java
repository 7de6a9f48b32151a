package com.prirara.publiclib.network;

import com.belritia.mqttserve.contants.ApiConstants;

/**
 * The same client for the second backend at ApiConstants.BASE_URL_SECOND (register, captcha, password reset,
 * album lists).
 */
public class NetworkClientNew extends NetworkClient {

    private static NetworkClientNew instance;

    private NetworkClientNew(String baseUrl) {
        super(baseUrl);
    }

    public static synchronized NetworkClientNew getInstance() {
        if (instance == null) {
            instance = new NetworkClientNew(ApiConstants.BASE_URL_SECOND);
        }
        return instance;
    }
}
