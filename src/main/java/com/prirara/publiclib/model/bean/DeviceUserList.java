/*
 * Holds a Gson-deserialized reply that pairs a device id with the list of users attached to it,
 * and uses the inherited error_no field to decide success.
 */
package com.prirara.publiclib.model.bean;

import com.belritia.mqttserve.bean.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceUserList extends BaseInfo {

    @SerializedName("device_id")
    public   String device_id;
    @SerializedName("user_list")
    public ArrayList<DeviceUserBean> deviceUserBean;

    /**
     * Succeeds only when error_no is exactly the string "0". Because equals is called on the
     * literal, a null error_no returns false instead of throwing, and so does "00".
     */
    public boolean isSuccessful(){
       return "0".equals(error_no);
    }
    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public ArrayList<DeviceUserBean> getDeviceUserBeen() {
        return deviceUserBean;
    }

    public void setDeviceUserBeen(ArrayList<DeviceUserBean> deviceUserBean) {
        this.deviceUserBean = deviceUserBean;
    }

    /**
     * One element of the "user_list" JSON array. is_owner is kept as a raw string and is not
     * parsed into a boolean.
     */
    public class DeviceUserBean extends BaseInfo {

        @SerializedName("user_id")
        public String user_id;
        @SerializedName("user_name")
        public String user_name;
        @SerializedName("image_url")
        public String image_url;
        @SerializedName("is_owner")
        public String is_owner;


    }
}
