/*
 * Builds the request payload that saves one picture-book reading session. The constructor copies
 * its seven arguments into a nested body that extends BaseRequest, then adds the current language
 * tag.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 保存绘本阅读时长
 */
public class AddBookReadCountRequest {

    AddBookReadCountBody data = new AddBookReadCountBody();

    public AddBookReadCountRequest(String bookId,String userId,String deviceId,String startTime,String duration,String pushToken,String appId){
       data.bookId = bookId;data.userId = userId;
       data.deviceId = deviceId;data.startTime = startTime;
       data.duration = duration;data.pushToken = pushToken;
       data.app_id = appId;
        // This value is read from LanguageHelper when the object is built, so a later language
        // change does not reach this request.
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }



    class AddBookReadCountBody extends BaseRequest{

        public String bookId;
        public String userId;
        public String deviceId;
        public String startTime;
        /**
         * startTime and duration are plain strings copied as given, and no unit or format is
         * enforced here.
         */
        public String duration;
        public String pushToken;
        public String languageVersion;
    }
}
