package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceConfig extends BaseMqttRequest {

    @SerializedName("config_list")
    public List<DeviceConfig> configList;
}
