package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class Music {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("list_id")
    public String list_id;

    public String getUser_id() {
        return user_id;
    }
}
