package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

public class OpenCameraAudio extends BaseMqttRequest {

    @SerializedName("av_server_uid")
    public String avServerUid;
}
