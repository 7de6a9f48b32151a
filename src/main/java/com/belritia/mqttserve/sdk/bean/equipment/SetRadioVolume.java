package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class SetRadioVolume extends AbsRadioCmdBean {

    @SerializedName("volume")
    public String volume;
}
