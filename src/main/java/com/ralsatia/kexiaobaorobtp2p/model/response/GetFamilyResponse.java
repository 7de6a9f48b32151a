/*
 * Family reply with data declared as a String, so Gson accepts only a string value under that key
 * and fails on a JSON object there.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily.FamilyMemberItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFamilyResponse extends BaseResponse {

    public class GetFamlilyBean{
        @SerializedName("list")
        public List<FamilyMemberItem> list;
    }
    @SerializedName("data")
    public String data;
}
