package com.belritia.mqttserve.sdk.bean.magic;

import com.google.gson.annotations.SerializedName;

public class GetDeviceStatusValuesBean {

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_type_id")
    public String deviceTypeId;
    @SerializedName("parent_device_id")
    public String parentDeviceId;
}
