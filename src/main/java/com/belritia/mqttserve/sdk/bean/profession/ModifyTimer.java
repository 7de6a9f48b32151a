package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class ModifyTimer {

    @SerializedName("timer_id")
    public String timerId;
    @SerializedName("timer_name")
    public String timerName;
    @SerializedName("time")
    public String time;
}
