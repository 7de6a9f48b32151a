/*
 * Wraps an event for posting through EventBus. The event carries a string type that receivers
 * compare against the EVENT_ and TYPE_ constants, plus an optional payload of type T.
 */
package com.prirara.publiclib.base;

import android.support.annotation.NonNull;

/**
 * Describe: EventBus的消息类
 */
@SuppressWarnings("unused")
public class BaseEventMessage<T> {

    public static String EVENT_GET_STATUS_NAME = "get_statue_name";
    public static String EVENT_GET_EVENT_NAME = "get_event_name";
    public static String EVENT_GET_FUNCTION_NAME = "get_function_name";
    public static String EVENT_UPDATA_DEVICE_LIST = "device_list";
    public static String EVENT_UPDATA_SENSE = "sense_update";
    public static String EVENT_UPDATA_VERSION = "version_update";
    public static String EVENT_LOGIN = "login";
    public static String EVENT_LOGOUT = "logout";

    public static final String TYPE_DEVICE_ONLINE = "fgtv_type_device_online";
    public static final String TYPE_DEVICE_OFFLINE = "fgtv_type_device_offline";
    public static final String TYPE_CONFIG_WIFI = "config_wifi";

    /**
     * Receivers tell events apart by this value alone. Both fields are public and mutable.
     */
    public String type;
    public T data;

    /**
     * For signal-only events, where data stays null.
     */
    public BaseEventMessage(String type) {
        this.type = type;
    }

    public BaseEventMessage(@NonNull String type, T data) {
        this.type = type;
        this.data = data;
    }
}
