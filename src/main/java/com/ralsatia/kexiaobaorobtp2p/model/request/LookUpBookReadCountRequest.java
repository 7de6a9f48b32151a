/*
 * Payload for reading total reading time and count for a user and device. The constructor fills
 * user, device, push token and app_id, adds the LanguageHelper tag and does no checks on its
 * arguments.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 获取绘本总阅读时长和总阅读量
 */
public class LookUpBookReadCountRequest {

   LookUpBookReadCountBody data = new LookUpBookReadCountBody();

    public LookUpBookReadCountRequest(String userId,  String deviceId,  String pushToken, String appId){
        data.userId = userId;data.deviceId = deviceId;
        data.pushToken = pushToken;data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }


    class LookUpBookReadCountBody extends BaseRequest {

         public String userId;
         public String deviceId;
         public String pushToken;
         public String languageVersion;
    }
}
