package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class AddMusicList {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("list_name")
    public String list_name;

    public String getUser_id() {
        return user_id;
    }
}
