/*
 * Builds the album book list query from category, page limit, language and version number. The
 * caller's language argument and the LanguageHelper tag are kept in separate fields, and app_id is
 * never set.
 */
package com.ralsatia.kexiaobaorobtp2p.model.request;

import com.prirara.publiclib.pub_utils.LanguageHelper;

/**
 * 专辑绘本接口
 */
public class GetAlbumListRequest {

    GetAlbumListBody data = new GetAlbumListBody();

    public GetAlbumListRequest(String category, String pageLimt, String language, String versionNum) {
        data.category =category;data.pageLimt =pageLimt;
        data.language =language;data.versionNum =versionNum;
        data.languageVersion = LanguageHelper.getLocalLanguageForUserCenter();
    }


    class GetAlbumListBody extends BaseRequest {

        public String category;
        public String pageLimt;
        public String language;
        public String versionNum;
        public String languageVersion;


    }
}
