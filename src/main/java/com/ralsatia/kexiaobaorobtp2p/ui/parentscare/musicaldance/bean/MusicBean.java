package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.musicaldance.bean;

/**
 * 描述 舞曲: a track the robot can dance to (id, name, the user who added it; null for the built-in ones).
 */
public class MusicBean {
    private String id;
    private String musicName;
    private String userId;

    public MusicBean() {
    }

    public MusicBean(String id, String musicName, String userId) {
        this.id = id;
        this.musicName = musicName;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
