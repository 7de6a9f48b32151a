package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class SetPowerOffTime extends BaseCCMessage {

    @SerializedName("time")
    public String time;
}
