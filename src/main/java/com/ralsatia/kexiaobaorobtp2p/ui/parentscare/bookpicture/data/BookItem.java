package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import com.google.gson.annotations.SerializedName;

/**
 * A picture book as the book calls list it: id, the code printed on it (bookNo), name, publisher and the cover's
 * path on the image host. mType is the row type the lists give it (2 today's, 3 hot books), select whether it is
 * ticked in the shelf's delete mode.
 */
public class BookItem implements BookTitleType {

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
    private transient int mType;
    private transient boolean select;

    @Override
    public int bookType() {
        return mType;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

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

    public String getCover() {
        return cover;
    }
}
