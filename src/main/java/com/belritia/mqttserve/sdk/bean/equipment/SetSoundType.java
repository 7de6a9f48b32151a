package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class SetSoundType {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("type")
    public String type;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
