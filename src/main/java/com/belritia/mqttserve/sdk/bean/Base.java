package com.belritia.mqttserve.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class Base {

    @SerializedName("user_id")
    public String userID;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("parent_device_id")
    public String parentDeviceId;
    @SerializedName("device_type_id")
    public String deviceTypeId;
}
