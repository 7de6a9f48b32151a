package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class AbsRadioCmdBean {

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("user_id")
    public String userId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }
}
