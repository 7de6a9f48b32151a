package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class AddTimer {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("timer_name")
    public String timerName;
    @SerializedName("time")
    public String time;
}
