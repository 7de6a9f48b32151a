/*
 * Holds the payload for adding a family member. The constructor maps each argument to the
 * same-named field of AddFamilyBody and stamps the language tag, with no checks, so null arguments
 * stay null in the body.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 家庭成员添加
 */
public class AddFamilyRequest {

    AddFamilyBody data = new AddFamilyBody();
    public AddFamilyRequest(String userId, String deviceId, String mobile, String identity, String pushToken, String appId) {
        data.mobile=mobile;data.userId=userId;
        data.deviceId=deviceId;data.identity=identity;
        data.pushToken=pushToken;data.app_id=appId;
        data.languageVersion= LanguageHelper.getLocalLanguageForUserCenter();
    }

    //body
    class AddFamilyBody extends BaseRequest {
       public String mobile;
       public String userId;
       public String deviceId;
       public String identity;
       public String pushToken;
       public String languageVersion;

    }
}
