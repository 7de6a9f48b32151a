/*
 * Gson model for a content-list reply, where the JSON audioinfos object holds a list of categories
 * read as CatsInfo and a list of items read as ContentsInfo.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChildContentResponse implements Serializable {

    @SerializedName("audioinfos")
    public AudioInfo audioInfo;

    public class AudioInfo{
        @SerializedName("cats")
        public List<CatsInfo> cats;

        @SerializedName("contents")
        public List<ContentsInfo> contents;
    }
}
