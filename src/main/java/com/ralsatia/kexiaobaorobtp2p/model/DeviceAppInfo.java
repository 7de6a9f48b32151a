package com.ralsatia.kexiaobaorobtp2p.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An app installed on the robot: package, name, whether the child may open it ("1") or not ("0") and how long it
 * has been used (milliseconds, as text).
 */
public class DeviceAppInfo implements Serializable {

    @SerializedName("appPackage")
    private String appPackage;
    @SerializedName("appName")
    private String appName;
    @SerializedName("appState")
    private String appState;
    @SerializedName("usingTimes")
    private String usingTimes;

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppState() {
        return appState;
    }

    public void setAppState(String appState) {
        this.appState = appState;
    }

    public String getUsingTimes() {
        return usingTimes;
    }
}
