/*
 * Holds the email, new password and app_id for an email password reset. Unlike ResetPWRequest it
 * carries no captcha, and it adds the language tag from LanguageHelper.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class ResetPasswordEmailRequest {

    public ResetPWBody data = new ResetPWBody();

    public ResetPasswordEmailRequest(String email, String password, String app_id) {
        data.email=email;
        data.password=password;
        data.app_id=app_id;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class ResetPWBody extends BaseRequest{
        public String email;
        public String password;
        public String languageVersion;
    }
}
