/*
 * Reading statistics reply with a BookHistoryItem list, a BookRecordItem read-record list and
 * three counts carried as strings.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookHistoryItem;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data.BookRecordItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LookUpBookCountResponse extends BaseResponse {
    @SerializedName("data")
    public LookUpBookCountBean data;
    public class LookUpBookCountBean{
        @SerializedName("appBookVOList")
        public List<BookHistoryItem> appBookVOList;
        @SerializedName("appBookReadRecordList")
        public List<BookRecordItem> appBookReadRecordList;
        /**
         * The JSON key is spelled acount and must stay that way; these three numbers arrive as
         * strings and need parsing before any arithmetic.
         */
        @SerializedName("acount")
        public String acount;
        @SerializedName("booksCount")
        public String booksCount;
        @SerializedName("timesLength")
        public String timesLength;

    }
}
