/*
 * Standalone reply whose body holds one device application-settings object, read from the JSON key
 * deviceApplicationVo and accessed through a getter and setter.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.model.DeviceApplicationInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FindApplicationSetResponse {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public FindApplicationSetBoby data;

    /**
     * True only for the exact string "0"; null or any other text, such as "00", gives false.
     */
    public boolean isResult(){
        return "0".equals(code);
    }

    public class FindApplicationSetBoby implements Serializable {

        /**
         * 设备远程设置信息
         */
        @SerializedName("deviceApplicationVo")
        private DeviceApplicationInfo deviceApplicationInfo;

        public DeviceApplicationInfo getDeviceApplicationInfo() {
            return deviceApplicationInfo;
        }

        public void setDeviceApplicationInfo(DeviceApplicationInfo deviceApplicationInfo) {
            this.deviceApplicationInfo = deviceApplicationInfo;
        }

    }
}
