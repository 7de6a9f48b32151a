package com.prirara.publiclib.model.bean;

import com.belritia.mqttserve.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;

/**
 * A device's push message (cmd device_push_msg): the text to show the user.
 */
public class DevicePushInfo extends BaseInfo {

    @SerializedName("msg")
    public String msg;
}
