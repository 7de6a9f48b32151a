/*
 * Gson model for one playable content item, with every server value kept as a string, counts,
 * flags and price included; it reports education type 3.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;
import com.google.gson.annotations.SerializedName;

public class ContentsInfo implements EducationType {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public String price;
    @SerializedName("icon")
    public String icon;
    @SerializedName("id")
    public String id;
    /**
     * has_chapter, chapter_count and is_multichapter arrive as strings and are not parsed here, so
     * callers must convert them before any numeric or boolean test.
     */
    @SerializedName("has_chapter")
    public String has_chapter;
    @SerializedName("chapter_count")
    public String chapter_count;
    @SerializedName("audio_id")
    public String audio_id;
    @SerializedName("audio_name")
    public String audio_name;
    @SerializedName("is_multichapter")
    public String is_multichapter;
    @SerializedName("play_url")
    public String play_url;
    @SerializedName("md5")
    public String md5;
    @SerializedName("md5_file")
    public String md5_file;
    @SerializedName("audio_filename")
    public String audio_filename;
    @SerializedName("audio_price")
    public String audio_price;
    @SerializedName("taxonomys")
    public String taxonomys;
    public boolean isPlaying;
    public String playStatus;

    @Override
    public int educationType() {
        return 3;
    }
}
