package com.ralsatia.kexiaobaorobtp2p.model;

/**
 * One playable item of the album player's list: a track (or a radio programme, type "radio" /
 * "radio_program") with its title, artist, cover, length in seconds and, for radio, its start and end
 * as seconds of the day. playUrl is the address the robot plays.
 */
public class Metadata {
    private String id;
    private String type;
    private String title;
    private String artist;
    private String largerCover;
    private String playUrl;
    private long duration;
    private int startTime;
    private int endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public String getLargerCover() {
        return largerCover;
    }

    public void setLargerCover(String largerCover) {
        this.largerCover = largerCover;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
