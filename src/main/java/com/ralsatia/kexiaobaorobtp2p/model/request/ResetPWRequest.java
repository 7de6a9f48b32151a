/*
 * Holds the mobile number, captcha, new password and app_id for a password reset in a public body,
 * with no language tag.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class ResetPWRequest {

    public ResetPWBody data = new ResetPWBody();

    public ResetPWRequest(String mobile, String captcha, String password, String app_id) {
        data.mobile=mobile;
        data.captcha=captcha;
        data.password=password;
        data.app_id=app_id;
    }

    class ResetPWBody extends BaseRequest{
        public String mobile;
        public String captcha;
        public String password;
    }

}
