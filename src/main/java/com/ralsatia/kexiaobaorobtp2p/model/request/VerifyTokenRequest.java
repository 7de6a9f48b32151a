/*
 * Carries a token, the user id it belongs to and the app id inside a nested data body, all filled
 * by the constructor.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class VerifyTokenRequest {

    public VerifyTokenBody data = new VerifyTokenBody();


    public VerifyTokenRequest(String token,  String userId, String app_id) {
        this.data.token = token;
        this.data.userId = userId;
        this.data.app_id = app_id;
    }

    public class VerifyTokenBody extends BaseRequest{
         public String token;
         public String userId;
    }
}
