package com.belritia.mqttserve.sdk.bean.ipcamera;

import com.google.gson.annotations.SerializedName;

public class VideoQuality extends BaseIpcamera {

    @SerializedName("quality")
    public String quality;
}
