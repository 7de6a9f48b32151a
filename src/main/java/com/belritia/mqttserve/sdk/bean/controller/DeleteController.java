package com.belritia.mqttserve.sdk.bean.controller;

import com.google.gson.annotations.SerializedName;

public class DeleteController {

    @SerializedName("device_id")
    private String device_id;
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("ir_controller_id")
    public String ir_controller_id;

    public String getDevice_id() {
        return device_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
