/*
 * Builds a feedback payload from user details and content, and sets languageVersion with its own
 * locale check instead of LanguageHelper.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import java.util.Locale;

public class FeedBackRequest {
    public FeedBackBody data = new FeedBackBody();

    public FeedBackRequest(String userId, String userName, String content, String mobile, String feedTarget, String app_id) {
        data.userId=userId;
        data.userName=userName;
        data.content=content;
        data.mobile=mobile;
        data.feedTarget=feedTarget;
        data.app_id=app_id;
        data.languageVersion=getLanguage();
    }

    class FeedBackBody extends BaseRequest{
         public String userId;
         public String userName;
         public String content;
         public String mobile;
         public String feedTarget;
         public String languageVersion;
    }

    /**
     * Compares only the language part of the default locale with that of Locale.CHINA. So zh-CN
     * and zh-TW both give "CH", while en-US or fr-FR give "EN". Being static, it can be called
     * without an instance.
     */
    public static String getLanguage(){
        String	language;
        if(Locale.getDefault().getLanguage().equals(Locale.CHINA.getLanguage())){
            language="CH";
        }else {
            language="EN";
        }
        return language;
    }
}
