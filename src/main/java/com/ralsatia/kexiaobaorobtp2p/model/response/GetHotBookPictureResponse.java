/*
 * Hot picture-book reply whose body holds choiceList, a list of BookItem entries that is null when
 * the key is missing.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHotBookPictureResponse extends BaseResponse {
    @SerializedName("data")
    public GetHotBookPictureBean data;
    public class GetHotBookPictureBean{
        @SerializedName("choiceList")
        public List<BookItem> choiceList;

    }
}
