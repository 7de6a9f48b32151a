/*
 * Gson model for a family list reply: error fields plus family_list, where each member holds its
 * ids, name, phone and master flag as strings.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FamilyInfo implements Serializable{

    @SerializedName("error_msg")
    public String error_msg;
    @SerializedName("error_no")
    public String error_no;
    @SerializedName("family_list")
    public List<FamilyMemberInfo> family_list;


    public static class FamilyMemberInfo implements Serializable {

        @SerializedName("user_id")
        public String user_id;
        @SerializedName("family_id")
        public String family_id;
        @SerializedName("user_name")
        public String user_name;
        @SerializedName("user_mobile_phone")
        public String user_mobile_phone;
        @SerializedName("is_master")
        public String is_master;
        /**
         * isSelect and isHasSelect carry no JSON name, so Gson matches them by field name. Both
         * start false; the explicit initializer on isHasSelect gives the same value as the
         * default.
         */
        public boolean isSelect;
        public boolean isHasSelect = false;
    }
}
