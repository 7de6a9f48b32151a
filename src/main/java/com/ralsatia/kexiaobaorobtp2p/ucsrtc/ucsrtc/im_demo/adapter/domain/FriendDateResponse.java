package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.domain;

/**
 * A friend (device or user) in the friend lists: its id, alias, the remark given to it and the words sent with a
 * friend request.
 */
public class FriendDateResponse {
    public String deviceId;
    public String alias;
    public String friendRemark;
    public String toOwnerWord;
}
