package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import com.google.gson.annotations.SerializedName;

/**
 * A picture book as the book calls list it: id, the code printed on it (bookNo), name, publisher and the cover's
 * path on the image host.
 */
public class BookItem {

    @SerializedName("id")
    private String id;
    @SerializedName("bookNo")
    private String bookNo;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("publisher")
    private String publisher;
    @SerializedName("cover")
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookNo() {
        return bookNo;
    }

    public void setBookNo(String bookNo) {
        this.bookNo = bookNo;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCover() {
        return cover;
    }
}
