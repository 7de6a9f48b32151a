package com.prirara.publiclib.model.bean;

import com.belritia.mqttserve.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;

/**
 * A device's state push (cmd device_state): state "0" offline, otherwise online.
 */
public class DeviceStateInfo extends BaseInfo {

    @SerializedName("device_id")
    private String device_id;
    @SerializedName("state")
    private String state;

    public String getDevice_id() {
        return device_id;
    }

    public String getState() {
        return state;
    }
}
