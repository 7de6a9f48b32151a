package com.prirara.publiclib.pub_customview.calendar;

import java.util.Date;

/**
 * One cell of SpecialCalendar's month grid.
 */
public class DateBean {

    /** -1 previous month, 0 this month, 1 next month */
    private int monthType;
    private boolean isCurrentDay;
    private String lunarDay;
    private Date date;

    public void setMonthType(int monthType) {
        this.monthType = monthType;
    }

    public void setIsCurrentDay(boolean isCurrentDay) {
        this.isCurrentDay = isCurrentDay;
    }

    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMonthType() {
        return monthType;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public Date getDate() {
        return date;
    }
}
