/*
 * Book-delete reply; its empty data class makes Gson ignore the payload under data.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class DeleteMyBookResponse extends BaseResponse {
    @SerializedName("data")
    public DeleteMyBookBean data;
    public class DeleteMyBookBean{

    }
}
