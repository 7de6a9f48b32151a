package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

public class GetCameraEvent extends BaseMqttRequest {

    @SerializedName("begin_time")
    public String beginTime;
    @SerializedName("end_time")
    public String endTime;
}
