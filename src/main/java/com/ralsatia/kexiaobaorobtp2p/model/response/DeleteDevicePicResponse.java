/*
 * Screenshot-delete reply with an empty data class, so Gson skips whatever the server puts under
 * data.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class DeleteDevicePicResponse extends BaseResponse {
    @SerializedName("data")
    public DeleteDevicePicBean data;
    public class DeleteDevicePicBean{
    }
}
