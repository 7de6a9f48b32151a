package com.belritia.mqttserve.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class QrCodeLogin {

    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("qr_code")
    public String qrCode;
}
