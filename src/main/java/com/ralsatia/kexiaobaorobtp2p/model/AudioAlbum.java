package com.ralsatia.kexiaobaorobtp2p.model;

import com.google.gson.annotations.SerializedName;

/**
 * An album of the app's own content server (an entry of GetAlbumListResponse's list): its numeric
 * id, the content id (cid) the robot plays it by, name, cover image and number of items.
 */
public class AudioAlbum {
    @SerializedName("id")
    private int id;
    @SerializedName("cid")
    private String cid;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("totalnum")
    private int totalnum;

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTotalnum() {
        return totalnum;
    }
}
