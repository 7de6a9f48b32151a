/*
 * Device app list reply; its body holds DeviceAppInfo entries under deviceAppInfoList, left null
 * when that key is missing.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.model.DeviceAppInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceAppListResponse extends BaseResponse {
    @SerializedName("data")
    public GetDeviceAppListBoby data;

    public class GetDeviceAppListBoby {
        @SerializedName("deviceAppInfoList")
        public List<DeviceAppInfo> deviceAppInfoList;
    }
}
