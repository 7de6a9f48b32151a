/*
 * Daily picture-book reply whose body holds recommendList, a list of BookItem entries that Gson
 * leaves null when absent.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTodayBookPictureResponse extends BaseResponse {
    @SerializedName("data")
    public GetTodayBookPictureBean data;
    public class GetTodayBookPictureBean{
        @SerializedName("recommendList")
        public List<BookItem> recommendList;
    }
}
