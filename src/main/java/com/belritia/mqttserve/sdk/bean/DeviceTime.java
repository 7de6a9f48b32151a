package com.belritia.mqttserve.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class DeviceTime extends Base {

    @SerializedName("time")
    public String time;
}
