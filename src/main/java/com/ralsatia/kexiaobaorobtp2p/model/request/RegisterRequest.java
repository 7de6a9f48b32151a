/*
 * Builds the mobile sign-up payload with a captcha. app_id comes first in the argument list, and
 * no language tag is set.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

public class RegisterRequest {

    RegisterBody data = new RegisterBody() ;

    public RegisterRequest(String app_id, String app_key, String mobile,
                           String captcha, String password, String pushToken) {
        data.app_id=app_id;data.app_key=app_key;
        data.mobile=mobile;data.captcha=captcha;
        // userId is always set to an empty string rather than left null.
        data.password=password;data.userId="";
        data.pushToken=pushToken;


    }


    //body
    class RegisterBody extends BaseRequest {

        public String app_key;
        public String mobile;
        public String captcha;
        public String password;
        public String userId;
        public String pushToken;
    }

}
