package com.belritia.mqttserve.sdk.bean.profession;

import com.google.gson.annotations.SerializedName;

public class DeleteFamilyMember {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("family_id")
    public String familyId;
}
