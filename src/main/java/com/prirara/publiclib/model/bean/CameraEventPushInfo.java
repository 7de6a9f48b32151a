package com.prirara.publiclib.model.bean;

import com.belritia.mqttserve.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A camera event push: the notice text and the event's device.
 */
public class CameraEventPushInfo extends BaseInfo {

    @SerializedName("notice_msg")
    private String noticeMsg;
    @SerializedName("pay_load")
    private PayLoad payLoad;

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public PayLoad getPayLoad() {
        return payLoad;
    }

    public static class PayLoad implements Serializable {
        @SerializedName("device_id")
        private String deviceId;
        @SerializedName("device_type_id")
        private String deviceTypeId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }
    }
}
