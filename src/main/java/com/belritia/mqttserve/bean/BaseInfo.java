package com.belritia.mqttserve.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every reply: the command and its result code and text ("0" = success).
 */
public class BaseInfo {

    @SerializedName("cmd")
    public String cmd;
    @SerializedName("error_no")
    public String error_no;
    @SerializedName("error_msg")
    public String error_msg;
}
