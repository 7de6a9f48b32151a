package com.belritia.mqttserve.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayAlbum extends Base {

    @SerializedName("data")
    public List<Data> data;

    /** One item of the album: where to play it from and how to show it. */
    public static class Data {
        @SerializedName("play_url")
        public String play_url;
        @SerializedName("icon")
        public String icon;
        @SerializedName("song_name")
        public String songName;
        @SerializedName("introduce")
        public String introduce;
        /** The content id an item is played by when it has no play_url. */
        @SerializedName("cid")
        public String cid;
    }
}
