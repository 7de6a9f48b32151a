/*
 * Combines a TimerLooperView with a text line that shows the resulting date and time, and acts as
 * the wheel view's listener. Each wheel change and each setSelected call recomputes the text from
 * a baseline Calendar. That baseline is captured on the first change, which happens during
 * construction. In MODE_DELAY the picked amounts are added to the baseline; in MODE_SELECTED they
 * replace its time of day. The pattern comes from showFormat if set, otherwise from the format
 * code.
 */
package com.prirara.publiclib.pub_customview.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.util.Calendar;

/**
 * 描述：带有显示数据的循环控件,没有固定的标题
 */
public class TitleWithTimeLooperView extends RelativeLayout implements TimerLooperView.OnSelectedChangedListener {
    private static final String TAG = "TitleWithTimeLooperView";
    private TextView mTvResult;
    private TimerLooperView mTimerLooperView;
    /**
     * calendar is the working copy reused for each change; initCatchCalendar holds the baseline
     * time taken when the first change was handled.
     */
    private Calendar initCatchCalendar, calendar;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String TIME_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    private int format = TimerLooperView.HOUR_MINUTE;
    private String showFormat = null;
    /**
     * 延迟时间
     */
    public static final int MODE_DELAY = 0;
    /**
     * 选定时间
     */
    public static final int MODE_SELECTED = MODE_DELAY + 1;
    /**
     * A new view therefore starts in delay mode.
     */
    private static final int DEFAULT_MODE = MODE_DELAY;
    private int mode = DEFAULT_MODE;


    public TitleWithTimeLooperView(Context context) {
        super(context);
        initView(context);
    }

    public TitleWithTimeLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleWithTimeLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_title_with_time_looper, this);
        mTvResult = rootView.findViewById(R.id.tvResult);
        mTimerLooperView = (TimerLooperView) rootView.findViewById(R.id.timepicker);
        // Registers this view so that every wheel change reaches onSelectedChange.
        mTimerLooperView.setOnSelectedChangedListener(TitleWithTimeLooperView.this);
        mTimerLooperView.setSelected(0, 0);
        // Fills the text at once and, as the first call, captures the baseline time.
        onSelectedChange(0, 0, 0);
    }

    @Override
    public void onSelectedChange(int hour, int minute) {
        // The two-value form counts as zero seconds.
        onSelectedChange(hour, minute, 0);
    }

    @Override
    public void onSelectedChange(int hour, int minute, int second) {
        Log.i(TAG, "onSelectedChange: " + hour + "," + minute + "," + second);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            initCatchCalendar = Calendar.getInstance();
        } else {
            // Resets to the baseline before applying the pick, so changes don't add up: moving
            // from 1 h to 2 h gives baseline plus 2 h, not plus 3 h.
            calendar.setTimeInMillis(initCatchCalendar.getTimeInMillis());
        }
        if (mode == MODE_DELAY) {
            // Offsets can overflow a field, e.g. minute 50 plus 20 gives 70; the lenient Calendar
            // rolls this into the next hour, and the date can move past midnight.
            calendar.set(Calendar.SECOND, second + calendar.get(Calendar.SECOND));
            calendar.set(Calendar.MINUTE, minute + calendar.get(Calendar.MINUTE));
            calendar.set(Calendar.HOUR_OF_DAY, hour + calendar.get(Calendar.HOUR_OF_DAY));
        } else if (mode == MODE_SELECTED) {
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
        }
        // With no custom pattern, a format other than the two known codes leaves the text as it
        // was.
        if (showFormat == null) {
            if (format == TimerLooperView.HOUR_MINUTE) {
                mTvResult.setText(TimeUtils.dateFormat(calendar.getTimeInMillis(), TIME_FORMAT));
            } else if (format == TimerLooperView.HOUR_MINUTE_SECOND) {
                mTvResult.setText(TimeUtils.dateFormat(calendar.getTimeInMillis(), TIME_FORMAT_SECOND));
            }
        } else {
            mTvResult.setText(TimeUtils.dateFormat(calendar.getTimeInMillis(), showFormat));
        }
    }

    public void setSelected(int hour, int minute) {
        // Moves the wheels and then refreshes the text directly, so the text is right whether or
        // not the wheel reports the move.
        mTimerLooperView.setSelected(hour, minute);
        onSelectedChange(hour, minute);
    }

    public void setSelected(int hour, int minute, int second) {
        mTimerLooperView.setSelected(hour, minute, second);
        onSelectedChange(hour, minute, second);
    }

    public void setTitleVisible(int visible) {
        mTvResult.setVisibility(visible);
    }

    /**
     * 设置显示的时间格式
     *
     * @param format 格式
     */
    public void setShowFormat(String format) {
        this.showFormat = format;
    }

    public int getHour() {
        return mTimerLooperView.getHHSelected();
    }

    public int getMinute() {
        return mTimerLooperView.getMMSelected();
    }

    public int getSecond() {
        return mTimerLooperView.getSecondSelected();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Affects only later recomputations; the shown text keeps the old mode until the next change
     * or setSelected call.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置时间的显示类型
     *
     * @param format 类型
     */
    public void setTimeFormat(int format) {
        // Also rearranges the wheels; the text uses the new pattern only from the next change on.
        this.format = format;
        mTimerLooperView.setTimeFormat(this.format);
    }
}
