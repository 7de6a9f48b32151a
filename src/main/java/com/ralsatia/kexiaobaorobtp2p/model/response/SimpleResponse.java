package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse extends BaseResponse {

    /**
     * data is typed as Object, so Gson turns JSON objects into maps, arrays into lists and numbers
     * into doubles.
     */
    @SerializedName("data")
    public Object data;
}
