/*
 * Lookup-by-code reply whose data holds appBookList, a list of BookItem entries that Gson leaves
 * null when the key is absent.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBookPictureByCodeResponse extends BaseResponse {
    @SerializedName("data")
    public GetBookPictureByCodeBean data;
    public class GetBookPictureByCodeBean{
        @SerializedName("appBookList")
        public List<BookItem> appBookList;
    }
}
