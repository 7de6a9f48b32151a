package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class DelCCMessage extends BaseCCMessage {

    @SerializedName("message_id")
    public String message_id;
}
