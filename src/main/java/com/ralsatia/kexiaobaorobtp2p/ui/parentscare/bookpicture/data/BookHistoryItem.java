package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import com.google.gson.annotations.SerializedName;

/**
 * A book of the child's most-read list (appBookVOList of the read-count call): the book and how often it was read.
 * The history screen gives it row type 4.
 */
public class BookHistoryItem implements BookTitleType {

    @SerializedName("id")
    private String id;
    @SerializedName("bookNo")
    private String bookNo;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("cover")
    private String cover;
    @SerializedName("readAcount")
    private String readAcount;
    private transient int mType;

    @Override
    public int bookType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getId() {
        return id;
    }

    public String getBookNo() {
        return bookNo;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public String getReadAcount() {
        return readAcount;
    }
}
