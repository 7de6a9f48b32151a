/*
 * Album list reply holding a count, a version string and a list of AudioAlbum entries.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.model.AudioAlbum;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAlbumListResponse extends BaseResponse {
    @SerializedName("data")
    public GetAlbumItem data;
    public class GetAlbumItem{
        @SerializedName("count")
        public int count;
        /**
         * The JSON key differs from the field name, so the field can be renamed freely but this
         * key must match the server's.
         */
        @SerializedName("iqiyivideoDetailList")
        public List<AudioAlbum> audioAlbums;
        @SerializedName("versionNum")
        public String versionNum;
    }
}
