// Stand-in for the Ximalaya open SDK (not served by any registry): a track (one audio) of an album.
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;

public class Track {
    @SerializedName("id")
    private long dataId;
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("track_tags")
    private String trackTags;
    @SerializedName("track_intro")
    private String trackIntro;
    @SerializedName("cover_url_small")
    private String coverUrlSmall;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    @SerializedName("play_url_64")
    private String playUrl64;
    /** Seconds. */
    @SerializedName("duration")
    private int duration;
    @SerializedName("price")
    private double price;
    @SerializedName("play_count")
    private int playCount;

    public long getDataId() {
        return dataId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public int getDuration() {
        return duration;
    }

    public double getPrice() {
        return price;
    }

    public int getPlayCount() {
        return playCount;
    }
}
