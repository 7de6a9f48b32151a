package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.robotchatrecord;

/**
 * A day of the chat record tabs: year, month (1-12) and day of month, as text.
 */
public class DataItem {
    private String mYear;
    private String mMonth;
    private String mDay;

    public String getmYear() {
        return mYear;
    }

    public void setmYear(String mYear) {
        this.mYear = mYear;
    }

    public String getmMonth() {
        return mMonth;
    }

    public void setmMonth(String mMonth) {
        this.mMonth = mMonth;
    }

    public String getmDay() {
        return mDay;
    }

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }
}
