/*
 * Builds a request whose nested data body carries an email address, the app id and the user-center
 * language code, all set once by the constructor.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class SendCodeToEmailRequest {

    public SendCodeToEmailBody data = new SendCodeToEmailBody();

    public SendCodeToEmailRequest(String email,  String app_id) {
        this.data.email = email;
        this.data.app_id = app_id;
        // The language code is read when the request is built, so changing the language afterwards
        // does not alter an existing request.
        this.data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class SendCodeToEmailBody extends BaseRequest{
        public String email;
        public String languageVersion;
    }
}
