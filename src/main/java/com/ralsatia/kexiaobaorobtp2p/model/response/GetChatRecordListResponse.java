/*
 * Chat record reply carrying a currentTime string and seven separate ChatRecordItem lists keyed
 * list0 through list6.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord.ChatRecordItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChatRecordListResponse extends BaseResponse {

    @SerializedName("data")
    public GetChatRecordListBean data;
    /**
     * Each of the seven lists is its own field, so readers must handle every one separately, and
     * any of them is null when its key is missing from the JSON.
     */
    public class GetChatRecordListBean{
        @SerializedName("currentTime")
        public String currentTime;
        @SerializedName("list0")
        public List<ChatRecordItem> list0;
        @SerializedName("list1")
        public List<ChatRecordItem> list1;
        @SerializedName("list2")
        public List<ChatRecordItem> list2;
        @SerializedName("list3")
        public List<ChatRecordItem> list3;
        @SerializedName("list4")
        public List<ChatRecordItem> list4;
        @SerializedName("list5")
        public List<ChatRecordItem> list5;
        @SerializedName("list6")
        public List<ChatRecordItem> list6;
    }
}
