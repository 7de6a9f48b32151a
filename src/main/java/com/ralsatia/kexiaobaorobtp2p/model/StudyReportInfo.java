package com.ralsatia.kexiaobaorobtp2p.model;

import com.google.gson.annotations.SerializedName;

/**
 * One bar of the study report: xValue is the day ("yyyy-MM-dd"), week number or month, yValue the study time in
 * milliseconds (as text).
 */
public class StudyReportInfo {

    @SerializedName("xValue")
    private String xValue;
    @SerializedName("yValue")
    private String yValue;

    public String getxValue() {
        return xValue;
    }

    public String getyValue() {
        return yValue;
    }
}
