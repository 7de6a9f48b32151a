/*
 * Bookshelf reply whose body holds appBookList of BookItem, the same key and type as the
 * lookup-by-code reply.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyBookShelfResponse extends BaseResponse {
    @SerializedName("data")
    public GetMyBookShelfBean data;
    public class GetMyBookShelfBean{
        @SerializedName("appBookList")
        public List<BookItem> appBookList;
    }
}
