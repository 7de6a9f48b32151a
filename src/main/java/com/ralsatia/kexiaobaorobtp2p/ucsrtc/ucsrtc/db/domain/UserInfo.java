package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain;

/**
 * An IM user known on this phone: its account and the token it signed in with.
 */
public class UserInfo {
    private String account;
    private String token;

    public UserInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
