package com.belritia.mqttserve.sdk.bean.wifimusic;

import com.google.gson.annotations.SerializedName;

public class AddFavoriteMusic {

    @SerializedName("user_id")
    private String user_id;
    @SerializedName("song_id")
    public String song_id;

    public String getUser_id() {
        return user_id;
    }
}
