/*
 * Login reply carrying tokens, a third-party user id, and the user's id, names, head picture and
 * mobile number.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("data")
    public LoginBean data;

    public class LoginBean{
        @SerializedName("token")
        public String token;
        /**
         * The snake-case keys here and at login_token must stay exactly as annotated, unlike the
         * camel-case keys around them.
         */
        @SerializedName("third_user_id")
        public String third_user_id;
        @SerializedName("login_token")
        public String login_token;
        @SerializedName("userId")
        public String userId; //字符串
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
