package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for a sub-device list reply: error fields and the sub_device_list array, read into
 * DeviceList entries. Each entry holds a device's name, ids, type, connection, module, URLs,
 * picture and versions as strings.
 */
public class SubDeviceList implements Serializable{

    @SerializedName("error_msg")
    public String error_msg;
    @SerializedName("error_no")
    public String error_no;
    @SerializedName("sub_device_list")
    public List<DeviceList> list;

    public static class DeviceList implements Serializable{

        @SerializedName("device_name")
        public String device_name;
        @SerializedName("device_id")
        public String device_id;
        @SerializedName("device_type_id")
        public String device_type_id;
        @SerializedName("device_type_name")
        public String device_type_name;
        @SerializedName("connect_type")
        public String connect_type;
        @SerializedName("module")
        public String module;
        @SerializedName("control_url")
        public String control_url;
        @SerializedName("picture")
        public String picture;
        @SerializedName("device_version")
        public String device_version;
        @SerializedName("control_version")
        public String control_version;
        /**
         * The JSON key config_url maps to the camel-case field configUrl, unlike the snake-case
         * fields around it.
         */
        @SerializedName("config_url")
        public String configUrl;
        /**
         * isSelect has no JSON name, so Gson matches it by field name; it starts false.
         */
        public boolean isSelect;
    }

}
