package com.ralsatia.kexiaobaorobtp2p.model;

import com.google.gson.annotations.SerializedName;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder.RembindThingItem;

import java.util.List;

/**
 * The robot's reply to get_user_transaction: its error code and the reminders it keeps.
 */
public class GetRembindThingList {

    public String error_no;

    public String error_msg;

    @SerializedName("transaction_list")
    public List<RembindThingItem> RembindThinglist;
}
