/*
 * Builds the payload for removing a book from the shelf. Its body reuses the name
 * BatchDeleteMyBookBody, but as a separate inner class it has no type field, so it carries only
 * the book and device ids, push token, app_id and language tag.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 批量删除（单个删除）我的书架绘本
 */
public class DeleteMyBookRequest {
    BatchDeleteMyBookBody data = new BatchDeleteMyBookBody();

    public DeleteMyBookRequest(String bookId, String deviceId,String pushToken, String appId) {
        this.data.bookId = bookId;this.data.deviceId = deviceId;
        this.data.pushToken = pushToken;
        this.data.app_id = appId;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();

    }


    class BatchDeleteMyBookBody extends BaseRequest {

        public String bookId;
        public String deviceId;
        public String pushToken;
        public String languageVersion;

    }
}
