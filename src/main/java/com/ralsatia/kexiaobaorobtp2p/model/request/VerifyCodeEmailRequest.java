/*
 * Builds the body for checking an email verification code. It carries the email, the entered code,
 * the app id and the current language code.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class VerifyCodeEmailRequest {

    public VerifyCodeEmailBody data = new VerifyCodeEmailBody();


    public VerifyCodeEmailRequest(String email,  String captcha, String app_id) {
        this.data.email = email;
        this.data.app_id = app_id;
        this.data.captcha = captcha;
        // The language code is read at construction time, not when the request is sent.
        this.data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class VerifyCodeEmailBody extends BaseRequest{
         public String email;
         public String password; //密码
         public String captcha; //验证码
        public String languageVersion; //版本
    }
}
