package com.belritia.mqttserve.sdk.bean.light;

import com.google.gson.annotations.SerializedName;

public class SetNightLight {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("begin_time")
    public String beginTime;
    @SerializedName("end_time")
    public String endTime;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
