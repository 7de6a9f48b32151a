/*
 * Wraps a mobile number and the app id in a nested data body; unlike the email requests, no
 * language code is attached.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class VerifyCodeRequest {

    public VerifyCodeBody data = new VerifyCodeBody();

    public VerifyCodeRequest(String mobile,  String app_id) {
        this.data.mobile = mobile;
        this.data.app_id = app_id;
    }

    class VerifyCodeBody extends BaseRequest{
         public String mobile;

    }
}
