package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import com.google.gson.annotations.SerializedName;

/**
 * A page of a picture book: its number (as text), the image's path on the image host and the page's text. pageNext and
 * pageNextImgurl are set by the app when it pairs pages for two-page display.
 */
public class BookInfoItem {

    @SerializedName("id")
    private String id;
    @SerializedName("pageNo")
    private String pageNo;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("content")
    private String content;
    private String pageNext;
    private String pageNextImgurl;

    public String getId() {
        return id;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** The page's text. */
    public String getContent() {
        return content;
    }

    public void setPageNext(String pageNext) {
        this.pageNext = pageNext;
    }

    public String getPageNextImgurl() {
        return pageNextImgurl;
    }

    public void setPageNextImgurl(String pageNextImgurl) {
        this.pageNextImgurl = pageNextImgurl;
    }
}
