package com.belritia.mqttserve.sdk.bean.dataClass;

import com.google.gson.annotations.SerializedName;

public class EventList {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type_id")
    private String deviceTypeId;
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("parent_device_id")
    private String parentDeviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
