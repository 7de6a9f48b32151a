package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a conversation the robot had: who spoke (identity "主人" for the child, anything else the robot),
 * what was said and when (talkTime, as the server formats it).
 */
public class ChatRecordItem {

    @SerializedName("identity")
    private String identity;
    @SerializedName("content")
    private String content;
    @SerializedName("talkTime")
    private String talkTime;

    public String getIdentity() {
        return identity;
    }

    public String getContent() {
        return content;
    }

    public String getTalkTime() {
        return talkTime;
    }
}
