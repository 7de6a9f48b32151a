package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean;

/**
 * A song on the phone: its media store id, title and file path.
 */
public class SongBean {
    private int id;
    private String musicName;
    private String url;

    public SongBean(int id, String musicName, String url) {
        this.id = id;
        this.musicName = musicName;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getUrl() {
        return url;
    }
}
