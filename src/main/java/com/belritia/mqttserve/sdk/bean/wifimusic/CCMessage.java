package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class CCMessage extends BaseCCMessage {

    @SerializedName("message")
    public String message;
}
