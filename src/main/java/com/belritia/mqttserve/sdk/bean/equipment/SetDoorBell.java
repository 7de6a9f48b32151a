package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class SetDoorBell {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("sound")
    public String sound;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
