package com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily;

import com.google.gson.annotations.SerializedName;

/**
 * A family member of a robot, as getFamily lists them: the member's user id, mobile and identity (the
 * relationship to the child, e.g. "妈妈").
 */
public class FamilyMemberItem {

    @SerializedName("userId")
    private String userId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("identity")
    private String identity;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }
}
