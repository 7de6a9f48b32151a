package com.belritia.mqttserve.utils;

public class Check {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }
}
