/*
 * Stand-in for SublimePicker's SelectedDate (the library is not served by any registry): a picked date, or a
 * range of dates, as the app's reminder screens read it. Written from those callers.
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {

    public enum Type {
        SINGLE, RANGE
    }

    private final Calendar mStartDate;
    private final Calendar mEndDate;

    public SelectedDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
    }

    public Calendar getStartDate() {
        return mStartDate;
    }

    public Calendar getEndDate() {
        return mEndDate;
    }

    /** SINGLE when start and end fall on the same day. */
    public Type getType() {
        boolean sameDay = mStartDate.get(Calendar.YEAR) == mEndDate.get(Calendar.YEAR)
                && mStartDate.get(Calendar.DAY_OF_YEAR) == mEndDate.get(Calendar.DAY_OF_YEAR);
        return sameDay ? Type.SINGLE : Type.RANGE;
    }
}
