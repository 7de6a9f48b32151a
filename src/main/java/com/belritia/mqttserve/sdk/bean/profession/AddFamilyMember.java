package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class AddFamilyMember {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("family_id")
    public String familyId;
    @SerializedName("user_mobile_phone")
    public String mobile;
}
