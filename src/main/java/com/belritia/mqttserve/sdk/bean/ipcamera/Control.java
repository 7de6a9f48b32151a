package com.belritia.mqttserve.sdk.bean.ipcamera;

import com.google.gson.annotations.SerializedName;

public class Control extends BaseIpcamera {

    @SerializedName("direction")
    public String direction;
}
