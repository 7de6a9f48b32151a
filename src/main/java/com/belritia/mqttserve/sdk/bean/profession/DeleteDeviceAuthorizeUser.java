package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class DeleteDeviceAuthorizeUser {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("authorize_user_id")
    public String authorizeUserId;
}
