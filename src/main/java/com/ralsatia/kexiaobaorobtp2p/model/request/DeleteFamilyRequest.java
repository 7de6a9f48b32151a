/*
 * Payload for deleting one family member. The constructor fills user id, device id, push token and
 * app_id from its arguments and adds the current language tag.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 删除某个成员请求
 */
public class DeleteFamilyRequest {


    DeleteFamilyBody data = new DeleteFamilyBody();
    public DeleteFamilyRequest(String userId, String deviceId,  String pushToken, String appId) {
        data.userId=userId;data.deviceId=deviceId;
        data.pushToken=pushToken;data.app_id=appId;
        data.languageVersion= LanguageHelper.getLocalLanguageForUserCenter();
    }

    //body
    class DeleteFamilyBody extends BaseRequest {
        public String userId;
        public String deviceId;
        public String pushToken;
        public String languageVersion;

    }
}
