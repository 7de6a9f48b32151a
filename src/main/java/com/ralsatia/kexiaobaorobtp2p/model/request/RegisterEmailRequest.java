/*
 * Builds the email sign-up payload by copying app id, app key, email, password and push token as
 * given and adding the language tag. RegisterBody here is a separate class from RegisterRequest's,
 * with email in place of mobile and captcha.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 邮箱注册
 */
public class RegisterEmailRequest {

    RegisterBody data = new RegisterBody();

    public RegisterEmailRequest(String app_id, String app_key, String email, String password, String pushToken) {
        data.app_id = app_id;data.app_key = app_key;
        data.email = email;data.password = password;
        data.pushToken = pushToken;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    //body
    class RegisterBody extends BaseRequest {

        public String app_key;
        public String email;
        public String password;
        public String pushToken;
        public String languageVersion;
    }
}
