/*
 * Builds a Sunday-first month grid of DateBean cells for a calendar view. getDateByYearMonth
 * resolves the target month through getRealYearMonth, then fills the previous month's trailing
 * days, the month itself and the next month's leading days, each with its lunar day and month
 * type. Both methods mutate the shared mCalendar.
 */
package com.prirara.publiclib.pub_customview.calendar;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class SpecialCalendar {

    private static final String TAG = "SpecialCalendar";
    /**
     * Upper bound of six rows of seven cells; the loop may stop earlier.
     */
    public static final int CALENDAR_ITEM_SIZE = 42;
    /**
     * Index of today's cell if today falls in the month, otherwise of day 1.
     */
    public int currentPosition = 0;
    public Calendar mCalendar;
    private LunarCalendar lunarCalendar = new LunarCalendar();

    public DateBean[] getDateByYearMonth(int year, int month, int dis) {
        mCalendar = Calendar.getInstance();
        currentPosition = 0;
        // Leaves mCalendar on day 1 of the target month; the lenient Calendar rolls month 12 into
        // January of the next year.
        int[] yearMonth = this.getRealYearMonth(year, month, dis);
        int y = yearMonth[0];
        int m = yearMonth[1];
        List<DateBean> dateList = new LinkedList<>();
        int daysInMonth = mCalendar.getActualMaximum(Calendar.DATE);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Sunday is 0, so a Wednesday day 1 starts at index 3.
        int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // A month of -1 rolls back to December; the day is still 1, so it cannot overflow.
        mCalendar.set(Calendar.MONTH, m - 1);
        int previousDays = mCalendar.getActualMaximum(Calendar.DATE);
        int k = 1;
        for (int i = 0; i < CALENDAR_ITEM_SIZE; i++) {
            DateBean dateBean = new DateBean();
            String lunarDay;
            if (i < week) { // 前一个月的日期
                // With week 3 and a 30-day previous month, cells 0 to 2 get 28, 29 and 30.
                int day = previousDays - week + i + 1;
                mCalendar.set(Calendar.YEAR, y);
                mCalendar.set(Calendar.MONTH, m);
                mCalendar.add(Calendar.MONTH, -1);
                mCalendar.set(Calendar.DATE, day);
                // getLunarDate takes 1-based months, so the 0-based m is the previous month here,
                // m + 1 the current and m + 2 the next, wrapping the year at January and December.
                lunarDay = lunarCalendar.getLunarDate(m == 0 ? y - 1 : y, m == 0 ? 12 : m, day, false);
                dateBean.setMonthType(-1);
            } else if (i < daysInMonth + week) { // 当月的日期
                if (currentPosition == 0) {
                    currentPosition = i;
                }
                int day = i - week + 1;
                mCalendar = Calendar.getInstance();
                if (Integer.valueOf(y).equals(mCalendar.get(Calendar.YEAR))
                        && Integer.valueOf(m).equals(mCalendar.get(Calendar.MONTH))
                        && Integer.valueOf(day).equals(mCalendar.get(Calendar.DATE))) {
                    dateBean.setIsCurrentDay(true);
                    currentPosition = i;
                }
                mCalendar.set(Calendar.YEAR, y);
                mCalendar.set(Calendar.MONTH, m);
                mCalendar.set(Calendar.DATE, day);
                lunarDay = lunarCalendar.getLunarDate(y, (m + 1), day, false);
                dateBean.setMonthType(0);
            } else { // 下一个月的日期，整行结束时停止
                // Stops at the first next-month cell that starts a row, so the grid holds 28, 35
                // or 42 cells.
                if (i % 7 == 0) {
                    break;
                }
                // Setting day k in month m and then adding a month keeps the date from
                // overflowing.
                mCalendar.set(y, m, k);
                mCalendar.add(Calendar.MONTH, 1);
                lunarDay = lunarCalendar.getLunarDate(m == 11 ? y + 1 : y, m == 11 ? 1 : (m + 2), k, false);
                k++;
                dateBean.setMonthType(1);
            }
            dateBean.setLunarDay(lunarDay);
            dateBean.setDate(mCalendar.getTime());
            dateList.add(dateBean);
        }
        return dateList.toArray(new DateBean[]{});
    }

    /**
     * Returns the year and 0-based month; a month of 0 is moved back one extra month before dis is
     * added.
     */
    private synchronized int[] getRealYearMonth(int year, int month, int dis) {
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, year);
        if (month == 0) {
            mCalendar.set(Calendar.MONTH, month + dis - 1);
        } else {
            mCalendar.set(Calendar.MONTH, month + dis);
        }
        return new int[]{mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH)};
    }
}
