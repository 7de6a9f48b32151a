/*
 * Study report reply that splits StudyReportInfo entries into day, week and month lists.
 */
package com.ralsatia.kexiaobaorobtp2p.model.response;

import com.ralsatia.kexiaobaorobtp2p.model.StudyReportInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStudyAppReportListResponse extends BaseResponse {
    @SerializedName("data")
    public GetStudyAppReportListBoby data;

    /**
     * The fields are renamed from the JSON keys listByDay, listByWeek and listByMonth; a missing
     * key leaves its list null.
     */
    public class GetStudyAppReportListBoby {
        /**
         * 日报
         */
        @SerializedName("listByDay")
        public List<StudyReportInfo> dayList;
        /**
         * 周报
         */
        @SerializedName("listByWeek")
        public List<StudyReportInfo> weekList;
        /**
         * 月报
         */
        @SerializedName("listByMonth")
        public List<StudyReportInfo> monthList;


    }
}
