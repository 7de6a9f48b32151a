/*
 * Builds the query for today's picture books. It mirrors GetHotBookPictureRequest field for field,
 * so the two differ only in class name, and the language tag is fixed when the object is built.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class GetTodayBookPictureRequest {

    GetTodayBookPictureBody data = new GetTodayBookPictureBody();

    public GetTodayBookPictureRequest(String userId, String deviceId, String type, String pushToken, String appId) {
        data.userId = userId;data.deviceId = deviceId;
        data.type = type;data.pushToken = pushToken;
        data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();

    }


    class GetTodayBookPictureBody extends BaseRequest {
         public String userId;
         public String deviceId;
         public String type;
         public String pushToken;
        public String languageVersion;
    }
}
