/*
 * Payload for fetching the family members tied to a user and device. Its fields match
 * DeleteFamilyRequest one for one, including the language tag from LanguageHelper, but it uses its
 * own inner body class.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 家庭成员获取
 */
public class GetFamilyRequest {

    GetFamilyBody data = new GetFamilyBody();
    public GetFamilyRequest(String userId, String deviceId,  String pushToken, String appId) {
        data.userId=userId;data.deviceId=deviceId;
        data.pushToken=pushToken;data.app_id=appId;
        data.languageVersion= LanguageHelper.getLocalLanguageForUserCenter();
    }

    //body
    class GetFamilyBody extends BaseRequest {
        public String userId;
        public String deviceId;
        public String pushToken;
        public String languageVersion;

    }
}
