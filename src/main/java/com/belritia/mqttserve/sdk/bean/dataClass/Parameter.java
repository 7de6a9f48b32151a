package com.belritia.mqttserve.sdk.bean.dataClass;

import com.google.gson.annotations.SerializedName;

public class Parameter {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
}
