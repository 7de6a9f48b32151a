package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class DeviceEvent {

    @SerializedName("parent_device_id")
    private String parent_device_id;
    @SerializedName("device_id")
    public String device_id;
    @SerializedName("event_id")
    public String event_id;

    public String getParent_device_id() {
        return parent_device_id;
    }
}
