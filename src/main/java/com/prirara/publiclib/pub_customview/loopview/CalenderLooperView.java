/*
 * A three-wheel date picker for the years 1970 to 2099, the months and the days. A shared Calendar
 * tracks the picked year and month. When either of those wheels changes, the day wheel is rebuilt
 * with that month's length and reset to day 1. initCalender moves all wheels to a given time, and
 * getTime reads them back as year-month-day text.
 */
package com.prirara.publiclib.pub_customview.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.loopview.code.LoopView;
import com.prirara.publiclib.pub_customview.loopview.code.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description  : 日历选择控件
 */
public class CalenderLooperView extends RelativeLayout {
    /**
     * Holds the year and month the day wheel is built for; its day is set to 1 before each change
     * so a shorter month does not roll over.
     */
    private Calendar mCalendar;
    private View mRootView;
    private LoopView mYeadPickView;
    private LoopView mMouthPickView;
    private LoopView mDayPickView;

    public CalenderLooperView(Context context) {
        super(context);
        init();
    }

    public CalenderLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalenderLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mCalendar = Calendar.getInstance();
        // Starts on 1 January 1970, matching position 0 of every wheel.
        mCalendar.set(1970, Calendar.JANUARY, 1);
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_calender_looper, this);
        mYeadPickView = mRootView.findViewById(R.id.yeasPickView);
        mMouthPickView = mRootView.findViewById(R.id.mouthPickView);
        mDayPickView = mRootView.findViewById(R.id.dayPickView);


        // 设置年的范围
        List<String> listYeas = new ArrayList<>();
        // 130 entries give the years 1970 to 2099; the wheel index plus 1970 is the year.
        for (int i = 0; i < 130; i++) {// 设置年份
            String yea = String.valueOf(1970 + i) + "年";
            listYeas.add(yea);
        }
        mYeadPickView.setItems(listYeas);
        mYeadPickView.setTextSize(14);
        mYeadPickView.lineOffset = -2;
        mYeadPickView.showLine = false;
        mYeadPickView.setScaleX(1f);
        mYeadPickView.setViewPadding(20, 10, 20, 10);
        mYeadPickView.setInitPosition(0);

        mYeadPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = 1970 + index;
                // Setting day 1 first stops the date from rolling over. For example, 29 February
                // 2020 moved to 2021 would otherwise become 1 March and give the wrong day count.
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                mCalendar.set(Calendar.YEAR, year);
                fillDay();
            }
        });

        List<String> listMouths = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {// 设置月份
            listMouths.add(String.valueOf(i) + "月");
        }
        mMouthPickView.setItems(listMouths);
        mMouthPickView.setTextSize(14);
        mMouthPickView.lineOffset = -2;
        mMouthPickView.showLine = false;
        mMouthPickView.setScaleX(1f);
        mMouthPickView.setViewPadding(20, 0, 20, 0);
        mMouthPickView.setInitPosition(0);
        mMouthPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                // An index from 0 to 11 matches Calendar.MONTH, which counts months from zero.
                mCalendar.set(Calendar.MONTH, index);
                fillDay();
            }
        });

        // The first day list uses the length of January 1970, matching the initial wheels.
        fillDay();
    }

    private void fillDay() {
        // 设置天数范围
        List<String> listDays = new ArrayList<>();
        // getActualMaximum gives the length of the stored month, for example 29 for February 2020
        // and 28 for February 2021.
        int daysCount = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= daysCount; i++) {// 设置日期
            listDays.add(String.valueOf(i) + "日");
        }
        mDayPickView.setTextSize(14);
        mDayPickView.lineOffset = -2;
        mDayPickView.showLine = false;
        mDayPickView.setScaleX(1f);
        mDayPickView.setViewPadding(20, 0, 20, 0);
        mDayPickView.setItems(listDays);
        // Every refill moves the day wheel back to its first day.
        mDayPickView.setInitPosition(0);
    }

    public String getTime() {
        // Wheel indexes count from zero, so the code adds 1970, 1 and 1; indexes 50, 1 and 28 give
        // "2020-02-29".
        int year = mYeadPickView.getSelectedItem() + 1970;
        int mouth = mMouthPickView.getSelectedItem() + 1;
        int day = mDayPickView.getSelectedItem() + 1;
        return String.format("%d-%02d-%02d", year, mouth, day);
    }


    /**
     * 根据recordDateTime 初始化日期显示选择器的时间
     */
    public void initCalender(long recordDateTime) {
        // The fields are read in the default time zone of the Calendar instance.
        mCalendar.setTimeInMillis(recordDateTime);

        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);

        // The day list is refilled here, so its length matches the month being shown.
        fillDay();
        mYeadPickView.setInitPosition(year - 1970);
        mMouthPickView.setInitPosition(month);
        mDayPickView.setInitPosition(day - 1);
        mYeadPickView.invalidate();
    }

    public void setTimeLayoutVisibility(int visibility) {
    }
}
