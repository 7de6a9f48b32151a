package com.belritia.mqttserve.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SDK log. Plain java.util.logging, so the same classes log on the phone and in the robot stand-in.
 */
public class LogUtils {

    private static final String TAG = "RalsatiaSDK";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Logger.getLogger(tag).fine(msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Logger.getLogger(tag).warning(msg);
    }

    public static void e(Throwable throwable) {
        Logger.getLogger(TAG).log(Level.WARNING, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void json(String json) {
        d(TAG, json);
    }
}
