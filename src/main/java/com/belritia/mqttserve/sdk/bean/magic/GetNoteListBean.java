package com.belritia.mqttserve.sdk.bean.magic;

import com.google.gson.annotations.SerializedName;

public class GetNoteListBean {

    @SerializedName("device_id")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
