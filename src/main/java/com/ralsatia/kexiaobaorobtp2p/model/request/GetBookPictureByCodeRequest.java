/*
 * Holds a book number, push token and app_id for fetching a picture book's details by its code,
 * plus the language tag read from LanguageHelper at construction time.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 根据编码获取绘本信息
 */
public class GetBookPictureByCodeRequest {

    GetBookPictureByCodeBody data = new GetBookPictureByCodeBody();

    public GetBookPictureByCodeRequest(String bookNo, String pushToken, String appId) {
        data.bookNo = bookNo;data.pushToken = pushToken;
        data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }


    class GetBookPictureByCodeBody extends BaseRequest {

        public String bookNo;

        public String pushToken;
        public String languageVersion;

    }
}
