/*
 * Packs the arguments for adding a picture book to the shelf by its book number into one inner
 * body object, and the constructor fills every body field, including the inherited app_id.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 根据绘本编号添加到我的书架
 */
public class AddBookShelfByCodeRequest {

   AddBookShelfByCodeBody data = new AddBookShelfByCodeBody();

    public AddBookShelfByCodeRequest(String bookNo,String userId,String deviceId,String pushToken,String appId){
        data.bookNo = bookNo;data.userId = userId;
        data.deviceId = deviceId;data.pushToken = pushToken;
        data.app_id = appId;
        // languageVersion is the only body field that the caller does not supply.
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }


    class AddBookShelfByCodeBody extends BaseRequest{
        public String bookNo;
        public String  userId;
        public String deviceId;
        public String pushToken;
        public String languageVersion;
    }
}
