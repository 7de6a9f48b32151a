package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

public class DeviceConfig {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
