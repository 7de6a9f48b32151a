/*
 * Token check reply whose body gives isCurrentUser as a String, so callers compare text, not a
 * boolean.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class IsUserCurrentTokenResponse extends BaseResponse {
    @SerializedName("data")
    public IsUserCurrentTokenBean data;
    public class IsUserCurrentTokenBean{

        @SerializedName("isCurrentUser")
        public String isCurrentUser;

    }
}
