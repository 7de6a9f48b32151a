package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class SetDelaySwitch {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("delay")
    public String delay;

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }
}
