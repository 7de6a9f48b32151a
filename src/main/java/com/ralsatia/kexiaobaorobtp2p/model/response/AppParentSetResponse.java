/*
 * Standalone reply with message, code and a body holding a serial number; it does not extend the
 * shared base response.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppParentSetResponse {
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public AppParentSetBoby data;

    /**
     * Success only when code is exactly "0"; a null code gives false instead of throwing, and "00"
     * also gives false.
     */
    public boolean isResult(){
        return "0".equals(this.code);

    }

    public class AppParentSetBoby implements Serializable {
        @SerializedName("serialNumber")
        public String serialNumber;
    }
}
