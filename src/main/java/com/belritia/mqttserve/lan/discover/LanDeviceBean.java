package com.belritia.mqttserve.lan.discover;

import com.google.gson.annotations.SerializedName;

/**
 * A device's answer to the LAN search (local_search_resp): where its TCP control port listens.
 */
public class LanDeviceBean {

    @SerializedName("error_no")
    private String errorNo;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type_id")
    private String deviceTypeId;
    @SerializedName("ip")
    private String ip;
    @SerializedName("port")
    private String port;
    private transient long expiryTime;

    public String getErrorNo() {
        return errorNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
