/*
 * Registration result body with token, user id, mobile, names and head picture, filled either by
 * Gson or directly by the constructor.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends BaseResponse {
    @SerializedName("data")
    public RegisterBoby data = new RegisterBoby();

    /**
     * The parameters come in a different order from the declared fields, so callers must pass
     * token, userId, mobile, userName, nickName and headPic in exactly that order.
     */
    public RegisterResponse(String token, String userId, String mobile,
                            String userName, String nickName, String headPic){
        this.data.token = token;
        this.data.userId = userId;
        this.data.mobile = mobile;
        this.data.userName = userName;
        this.data.nickName = nickName;
        this.data.headPic = headPic;
    }
    public class RegisterBoby{
        @SerializedName("token")
        public String token;
        @SerializedName("userId")
        public String userId;
        @SerializedName("headPic")
        public String headPic ;
        @SerializedName("userName")
        public String userName ;
        @SerializedName("nickName")
        public String  nickName ;
        @SerializedName("mobile")
        public String  mobile ;

    }
}
