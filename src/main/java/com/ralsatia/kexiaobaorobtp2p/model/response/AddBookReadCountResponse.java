/*
 * Reply to adding a book read count; its data class declares no fields, so Gson drops any payload
 * contents.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class AddBookReadCountResponse extends BaseResponse {
    @SerializedName("data")
    public AddBookReadCountBean data;
    public class AddBookReadCountBean{
    }
}
