/*
 * Carries a user id and login token for checking whether the login is still current, together with
 * app_id and the language tag. The token is copied as given, with no check on it here.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 判断用户登录是否过期
 */
public class IsUserCurrentTokenRequest {
    IsUserCurrentTokenBody data = new IsUserCurrentTokenBody();

    public IsUserCurrentTokenRequest(String userId, String userToken, String appId) {
        data.userId = userId;data.userToken = userToken;
        data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }






    class IsUserCurrentTokenBody extends BaseRequest{
        public String userId;
        public String userToken;
        public String languageVersion;
    }
}
