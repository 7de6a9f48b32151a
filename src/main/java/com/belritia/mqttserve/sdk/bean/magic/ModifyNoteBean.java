package com.belritia.mqttserve.sdk.bean.magic;

import com.google.gson.annotations.SerializedName;

public class ModifyNoteBean {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("note_id")
    public String noteId;
    @SerializedName("note")
    public String note;

    public String getDeviceId() {
        return deviceId;
    }
}
