package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class AddSubDevice {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("device_type_id")
    public String deviceTypeId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getUserId() {
        return userId;
    }
}
