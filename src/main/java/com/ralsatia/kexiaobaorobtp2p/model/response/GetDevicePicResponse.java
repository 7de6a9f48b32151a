/*
 * Screenshot list reply whose body lists DeviceScreenshotInfo entries under deviceScreenshotList,
 * null if that key is absent.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.model.DeviceScreenshotInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDevicePicResponse extends BaseResponse {
    @SerializedName("data")
    public GetDevicePicBoby data;

    public class GetDevicePicBoby{
        @SerializedName("deviceScreenshotList")
        public List<DeviceScreenshotInfo> deviceScreenshotList;
    }
}
