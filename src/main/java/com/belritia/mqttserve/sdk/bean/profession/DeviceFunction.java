package com.belritia.mqttserve.sdk.bean.profession;

import com.belritia.mqttserve.sdk.bean.dataClass.Parameter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceFunction {

    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type_id")
    private String deviceTypeId;
    @SerializedName("function_id")
    private String functionId;
    @SerializedName("function_name")
    private String functionName;
    @SerializedName("parent_device_id")
    private String parentDeviceId;
    @SerializedName("parameter")
    private ArrayList<Parameter> parameter;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getParentDeviceId() {
        return parentDeviceId;
    }

    public void setParentDeviceId(String parentDeviceId) {
        this.parentDeviceId = parentDeviceId;
    }

    public void setParameter(ArrayList<Parameter> parameter) {
        this.parameter = parameter;
    }
}
