package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * What every backend reply carries next to its data: code ("0" when the call was done, "122" when the login
 * token is no longer valid) and a message for the user.
 */
public class BaseResponse {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    public boolean isResult() {
        return "0".equals(code);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
