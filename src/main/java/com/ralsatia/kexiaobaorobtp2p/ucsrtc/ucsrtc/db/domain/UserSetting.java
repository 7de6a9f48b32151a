package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain;

/**
 * Message settings of one IM account: whether a new message is notified, and whether with sound and vibration.
 * A new account has all three on.
 */
public class UserSetting {
    private String account;
    private boolean msgNotify = true;
    private boolean msgVoice = true;
    private boolean msgVibrator = true;

    public UserSetting(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public boolean isMsgNotify() {
        return msgNotify;
    }

    public void setMsgNotify(boolean msgNotify) {
        this.msgNotify = msgNotify;
    }

    public boolean isMsgVoice() {
        return msgVoice;
    }

    public void setMsgVoice(boolean msgVoice) {
        this.msgVoice = msgVoice;
    }

    public boolean isMsgVibrator() {
        return msgVibrator;
    }

    public void setMsgVibrator(boolean msgVibrator) {
        this.msgVibrator = msgVibrator;
    }
}
