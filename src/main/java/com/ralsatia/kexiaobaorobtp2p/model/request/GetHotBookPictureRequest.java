/*
 * Builds the query for hot picture books from user, device, a type string, push token and app_id,
 * and adds the language tag when constructed. GetTodayBookPictureRequest takes the same five
 * arguments in the same order.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

public class  GetHotBookPictureRequest {
    GetHotBookPictureBody data = new GetHotBookPictureBody();

    public GetHotBookPictureRequest(String userId,String deviceId,String type,String pushToken,String appId){
        data.userId = userId;data.deviceId = deviceId;
        data.type = type;data.pushToken = pushToken;
        data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class GetHotBookPictureBody extends BaseRequest{
        public String userId;
        public String deviceId;
        public String type;
        public String pushToken;
        public String languageVersion;
    }
}
