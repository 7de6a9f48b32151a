package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class ControlRadioBean extends AbsRadioCmdBean {

    @SerializedName("function")
    public String function;
}
