package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class DeleteTimerSwitch {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("timer_switch_id")
    public String timerSwitchId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }
}
