/*
 * Standalone version-check reply with a result flag, version number, name, file size, download URL
 * and description; it does not extend the base response.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionInfoResponse implements Serializable{
    @SerializedName("result")
    public String result;           //是否有新版本      true  false
    @SerializedName("versionNumber")
    public String versionNumber;
    @SerializedName("versionName")
    public String versionName;      //版本名称
    @SerializedName("fileSize")
    public String fileSize;         //文件大小
    @SerializedName("url")
    public String url;              //url
    @SerializedName("description")
    public String description;      //描述

    /**
     * A null or empty result gives false; otherwise only the exact lowercase "true" counts, so
     * "True" or "1" also give false.
     */
    public boolean isResult() {
        if(!TextUtils.isEmpty(result))
        return "true".equals(this.result);
        else{
            return false;
        }
    }


    @Override
    public String toString() {
        // Values are joined without quotes, so a null field prints as null and text appears bare;
        // for example, versionName 1.2 yields "versionName":1.2 in the output.
        return "{" +
                "\"versionNumber\":" + versionNumber +
                ",\"versionName\":" + versionName +
                ",\"fileSize\":" + fileSize+
                ",\"url\":" + url +
                ",\"description\":" + description +
                '}';
    }
}
