/*
 * Reply to adding a shelf book by code, with a field-less data class, so only base response fields
 * hold information.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class AddBookShelfByCodeResponse extends BaseResponse {
    @SerializedName("data")
    public AddBookShelfByCodeBean data;
    public class AddBookShelfByCodeBean{
    }
}
