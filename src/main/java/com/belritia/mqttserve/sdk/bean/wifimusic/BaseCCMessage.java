package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class BaseCCMessage {

    @SerializedName("device_id")
    private String device_id;
    @SerializedName("user_id")
    private String user_id;

    public String getDevice_id() {
        return device_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
