package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class SetSoundLoad {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("load")
    public String load;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
