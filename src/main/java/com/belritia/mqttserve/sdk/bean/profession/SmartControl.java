package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class SmartControl {

    @SerializedName("smart_id")
    public String smartId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("action_type")
    public String actionType;
}
