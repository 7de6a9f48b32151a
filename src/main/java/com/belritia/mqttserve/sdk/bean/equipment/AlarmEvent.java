package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class AlarmEvent {

    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("event_id")
    public String eventId;

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
