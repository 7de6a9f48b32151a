package com.belritia.mqttserve.sdk.bean.ipcamera;

import com.google.gson.annotations.SerializedName;

public class DeleteCameraFile extends BaseIpcamera {

    @SerializedName("file_name")
    public String fileName;
}
