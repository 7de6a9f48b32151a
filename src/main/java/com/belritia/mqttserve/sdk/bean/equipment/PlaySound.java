package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class PlaySound {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("sound")
    public String sound;

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public String getUserId() {
        return userId;
    }
}
