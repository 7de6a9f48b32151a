package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class AlarmSwitch {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("switch")
    public String switchState;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
