/*
 * Gson model for a device data reply: an error number and message, a user id, and the data_value
 * array read as a list of name-value string pairs.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceDataInfo implements Serializable{

    @SerializedName("error_msg")
    public String error_msg;
    @SerializedName("error_no")
    public String error_no;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("data_value")
    public List<DataBody> data;

    public static class DataBody implements Serializable {

        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }
}
