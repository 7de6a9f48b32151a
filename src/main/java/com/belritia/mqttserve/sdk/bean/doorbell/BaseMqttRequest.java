package com.belritia.mqttserve.sdk.bean.doorbell;

import com.google.gson.annotations.SerializedName;

public class BaseMqttRequest {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_type_id")
    public String deviceTypeId;
}
