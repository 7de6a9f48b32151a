package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class UserRadio {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("radio_id")
    public String radioId;
    @SerializedName("radio_name")
    public String radioName;

    public String getUserId() {
        return userId;
    }
}
