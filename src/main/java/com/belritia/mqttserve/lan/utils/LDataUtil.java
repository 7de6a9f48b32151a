package com.belritia.mqttserve.lan.utils;

public class LDataUtil {

    /** The bytes as text, one char per byte. */
    public static String byteArrayToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append((char) (b & 0xff));
        }
        return builder.toString();
    }
}
