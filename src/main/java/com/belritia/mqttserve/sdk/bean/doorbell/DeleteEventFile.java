package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

public class DeleteEventFile extends BaseMqttRequest {

    @SerializedName("file_name")
    public String fileName;
}
