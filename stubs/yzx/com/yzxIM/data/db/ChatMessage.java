// Stand-in for the yzx IM SDK (stubs/yzx): one text message of a conversation, kept in memory by IMManager.
package com.yzxIM.data.db;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    private String targetId;
    private String nickName;
    private String content;
    private boolean fromMyself;
    private boolean read;
    private long sendTime;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFromMyself() {
        return fromMyself;
    }

    public void setFromMyself(boolean fromMyself) {
        this.fromMyself = fromMyself;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
