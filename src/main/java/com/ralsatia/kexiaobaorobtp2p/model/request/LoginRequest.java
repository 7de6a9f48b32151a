/*
 * Builds the login payload from mobile, device type, password, push token, app key and app_id, and
 * adds the language tag.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class LoginRequest{

    LoginBody data = new LoginBody();

    /**
     * Parameter order differs from the order of assignment, with password third and app_key fifth,
     * so callers must follow this signature.
     */
    public LoginRequest(String mobile, String deviceType,
                        String password, String pushToken, String app_key, String appId) {
        data.mobile=mobile;data.deviceType=deviceType;data.password=password;
        data.app_key=app_key;data.pushToken=pushToken;data.app_id=appId;
        data.languageVersion= LanguageHelper.getLocalLanguageForUserCenter();
    }

    //body
    class LoginBody extends BaseRequest {
        public String mobile;
        public String deviceType;
        public String app_key;
        public String password;
        public String pushToken;
        public String languageVersion;
    }

}
