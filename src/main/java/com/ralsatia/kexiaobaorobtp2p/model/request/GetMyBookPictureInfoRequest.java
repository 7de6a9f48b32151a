/*
 * Holds the book id, push token and app_id for one book's info. Its inner body is named
 * GetMyBookShelfBody, but it carries a bookId rather than the user and device ids of the shelf
 * request.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 获取绘本信息
 */
public class GetMyBookPictureInfoRequest {
    GetMyBookShelfBody data = new GetMyBookShelfBody();

    public GetMyBookPictureInfoRequest(String bookId,  String pushToken, String appId) {
        data.bookId = bookId;data.pushToken = pushToken;
        data.app_id = appId;

        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }

    class GetMyBookShelfBody extends BaseRequest{
        public String bookId;

        public String pushToken;
        public String languageVersion;
    }
}
