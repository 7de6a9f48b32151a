package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceTypeList {

    @SerializedName("device_type_id_list")
    public List<String> deviceTypeIds;
}
