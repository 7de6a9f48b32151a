/*
 * Family-delete reply whose data class has no fields, leaving only the base response content
 * usable.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class DeleteFamilyResponse extends BaseResponse {
    @SerializedName("data")
    public DeleteFamlilyBean data;

    public class DeleteFamlilyBean{
    }
}
