package com.belritia.mqttserve.sdk.bean.magic;

import com.google.gson.annotations.SerializedName;

public class DelNoteBean {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("note_id")
    public String noteId;

    public String getDeviceId() {
        return deviceId;
    }
}
