package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class UpdateRom {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("version")
    private String version;
    @SerializedName("device_id")
    public String deviceId;

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getVersion() {
        return version;
    }
}
