/*
 * Family-add reply whose data class is empty, so any values sent under data are ignored.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class AddFamilyResponse extends BaseResponse {
    @SerializedName("data")
    public AddFamlilyBean data;

    public class AddFamlilyBean{
    }
}
