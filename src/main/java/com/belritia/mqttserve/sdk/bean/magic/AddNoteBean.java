package com.belritia.mqttserve.sdk.bean.magic;

import com.google.gson.annotations.SerializedName;

public class AddNoteBean {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("note")
    public String note;

    public String getDeviceId() {
        return deviceId;
    }
}
