/*
 * Picture-book detail reply; its body holds appBookDetailList, a list of BookInfoItem rather than
 * the BookItem type that the other book replies use.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookInfoItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyBookPictureInfoResponse extends BaseResponse {

    @SerializedName("data")
    public GetMyBookPictureInfoBean data;
    public class GetMyBookPictureInfoBean{
        @SerializedName("appBookDetailList")
        public List<BookInfoItem> appBookDetailList;

    }
}
