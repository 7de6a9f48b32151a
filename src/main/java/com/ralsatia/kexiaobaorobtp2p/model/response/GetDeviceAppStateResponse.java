/*
 * Device app state reply whose body carries an integer isSuccess flag, which stays 0 when the key
 * is absent.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceAppStateResponse extends BaseResponse {
    @SerializedName("data")
    public DeviceAppStateResponse data;

    public class DeviceAppStateResponse{
        @SerializedName("isSuccess")
        public int isSuccess;
    }
}
