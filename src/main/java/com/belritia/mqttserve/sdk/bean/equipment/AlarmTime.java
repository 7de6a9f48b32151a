package com.belritia.mqttserve.sdk.bean.equipment;

import com.google.gson.annotations.SerializedName;

public class AlarmTime {

    @SerializedName("alarm_time_id")
    private String alarmTimeId;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type_id")
    private String deviceTypeId;
    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("time")
    public String time;

    public String getAlarmTimeId() {
        return alarmTimeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }
}
