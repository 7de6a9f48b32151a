package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import com.google.gson.annotations.SerializedName;

/**
 * One reading of a book (appBookReadRecordList of the read-count call): when it started and how many seconds it
 * lasted. The history screen gives it row type 5.
 */
public class BookRecordItem implements BookTitleType {

    @SerializedName("id")
    private String id;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("cover")
    private String cover;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("duration")
    private String duration;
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

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }
}
