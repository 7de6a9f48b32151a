/*
 * Builds the payload for removing books from the shelf in one call. bookId is a single String, and
 * the body adds an int type field beside its String fields.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 批量删除书架上绘本
 */
public class BatchDeleteMyBookRequest {

    BatchDeleteMyBookBody data = new BatchDeleteMyBookBody();

    public BatchDeleteMyBookRequest(String bookId, String deviceId, int type, String pushToken, String appId) {
        this.data.bookId = bookId;this.data.deviceId = deviceId;
        this.data.pushToken = pushToken;this.data.app_id = appId;
        data.type = type;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }


    class BatchDeleteMyBookBody extends BaseRequest {

        public String bookId;
        public String deviceId;
        /**
         * As a primitive, type can never be null, unlike the other fields.
         */
        public int type;
        public String pushToken;
        public String languageVersion;
    }
}
