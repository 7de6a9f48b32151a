package com.prirara.publiclib.model.bean;

import com.belritia.mqttserve.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;
import com.prirara.publiclib.model.table.DeviceBean;

import java.util.List;

/**
 * The robot SDK's reply to get_user_device_list: the robots the user has bound.
 */
public class DeviceListResponse extends BaseInfo {

    @SerializedName("device_list")
    public List<DeviceBean> device_list;

    public boolean isSuccess() {
        return "0".equals(error_no);
    }

    public List<DeviceBean> getDevice_list() {
        return device_list;
    }
}
