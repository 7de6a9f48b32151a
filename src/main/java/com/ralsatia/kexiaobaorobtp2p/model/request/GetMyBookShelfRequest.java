/*
 * Builds the query for a user's book shelf on a device. It copies user, device, push token and
 * app_id into the body, then adds the language tag taken from LanguageHelper.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 获取我的书架列表
 */
public class GetMyBookShelfRequest {
    GetMyBookShelfBody data = new GetMyBookShelfBody();

    public GetMyBookShelfRequest(String userId, String deviceId,  String pushToken, String appId) {
        data.userId = userId;
        data.deviceId = deviceId;
        data.pushToken = pushToken;
        data.app_id = appId;

        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class GetMyBookShelfBody extends BaseRequest{

        public String userId;
        public String deviceId;
        public String pushToken;
        public String languageVersion;
    }
}
