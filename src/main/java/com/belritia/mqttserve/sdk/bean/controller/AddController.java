package com.belritia.mqttserve.sdk.bean.controller;

import com.google.gson.annotations.SerializedName;

public class AddController {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("ir_controller_id")
    public String ir_controller_id;
    @SerializedName("controller_name")
    public String controller_name;

    public String getUser_id() {
        return user_id;
    }
}
