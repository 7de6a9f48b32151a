/*
 * Builds a time picker from three wheel views inside one relative layout: hours (00–23), minutes
 * (00–59) and seconds (00–59). Every wheel change goes to a single OnSelectedChangedListener. The
 * shared format field decides both the layout, set by setTimeFormat, and which listener overload
 * the hour and minute wheels call: two values in HOUR_MINUTE, three in HOUR_MINUTE_SECOND.
 * Selections are wheel indices, and these equal the time values because each list starts at zero.
 * The seconds wheel starts hidden and appears only after setTimeFormat(HOUR_MINUTE_SECOND).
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
import java.util.List;

/**
 * 描述：时间选择器的循环控件，不包含标题
 */
public class TimerLooperView extends RelativeLayout {
    private View mRootView;
    /**
     * Wheels for hours, minutes and seconds, looked up in init from the inflated layout; every
     * other method here assumes they are non-null.
     */
    private LoopView mHHPickView, mMMPickView, mSSPickView;
    /**
     * Single receiver of wheel changes; it stays null until setOnSelectedChangedListener is
     * called, and changes made while it is null are dropped.
     */
    private OnSelectedChangedListener mOnClickListener;
    public static final int HOUR_MINUTE = 10;
    /**
     * Derived from HOUR_MINUTE so that the two codes differ (10 and 11); setTimeFormat and the
     * wheel listeners compare against exactly these values.
     */
    public static final int HOUR_MINUTE_SECOND = HOUR_MINUTE + 1;
    /**
     * Current layout code; any value other than the two constants makes the hour and minute
     * listeners report nothing.
     */
    private int format = HOUR_MINUTE;

    public TimerLooperView(Context context) {
        super(context);
        init();
    }

    public TimerLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as parent adds the layout's children to it, so the findViewById
        // calls below search those children.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_timer_looper, this);
        mHHPickView = mRootView.findViewById(R.id.hhPickView);
        mMMPickView = mRootView.findViewById(R.id.mmPickView);
        mSSPickView = mRootView.findViewById(R.id.ssPickView);
        //小时选择
        {
            mHHPickView.setTextSize(23);
            mHHPickView.lineOffset = -2;
            mHHPickView.showLine = false;
            mHHPickView.setScaleX(1f);
            mHHPickView.setViewPadding(200, 0, 50, 0);
            // The hour wheel reports only its own index, so the other wheels' current indices are
            // read here to pass a full time.
            mHHPickView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (mOnClickListener != null) {
                        if (format == HOUR_MINUTE) {
                            mOnClickListener.onSelectedChange(index, mMMPickView.getSelectedItem());
                        } else if (format == HOUR_MINUTE_SECOND) {
                            mOnClickListener.onSelectedChange(index, mMMPickView.getSelectedItem(), mSSPickView.getSelectedItem());
                        }
                    }
                }
            });
            // Index equals hour: values up to 9 get a leading zero, so the list reads 00, 01, ...
            // 09, 10, ... 23.
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < 24; i++) {
                StringBuilder builder = new StringBuilder();
                if (i <= 9) {
                    builder.append(0);
                }
                builder.append(i);
                list.add(builder.toString());
            }
            mHHPickView.setItems(list);
            mHHPickView.setInitPosition(0);
        }
        //分钟选择
        {
            mMMPickView.setTextSize(23);
            mMMPickView.lineOffset = -2;
            mMMPickView.showLine = false;
            mMMPickView.setScaleX(1f);
            mMMPickView.setViewPadding(50, 0, 200, 0);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < 60; i++) {
                StringBuilder builder = new StringBuilder();
                if (i <= 9) {
                    builder.append(0);
                }
                builder.append(i);
                list.add(builder.toString());
            }
            mMMPickView.setItems(list);
            mMMPickView.setInitPosition(0);
            mMMPickView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (mOnClickListener != null) {
                        if (format == HOUR_MINUTE) {
                            mOnClickListener.onSelectedChange(mHHPickView.getSelectedItem(), index);
                        } else if (format == HOUR_MINUTE_SECOND) {
                            mOnClickListener.onSelectedChange(mHHPickView.getSelectedItem(), index, mSSPickView.getSelectedItem());
                        }
                    }
                }
            });
            // Pins the minute wheel to the right edge; setTimeFormat at the end of init replaces
            // these parameters.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mMMPickView.setLayoutParams(params);
        }
        //秒钟选择
        {
            mSSPickView.setTextSize(23);
            mSSPickView.lineOffset = -2;
            mSSPickView.showLine = false;
            mSSPickView.setScaleX(1f);
            mSSPickView.setViewPadding(50, 0, 50, 0);
            // Hidden by default; only setTimeFormat(HOUR_MINUTE_SECOND) makes it visible.
            mSSPickView.setVisibility(GONE);
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < 60; i++) {
                StringBuilder builder = new StringBuilder();
                if (i <= 9) {
                    builder.append(0);
                }
                builder.append(i);
                list.add(builder.toString());
            }
            mSSPickView.setItems(list);
            mSSPickView.setInitPosition(0);
            mSSPickView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    if (mOnClickListener != null) {
                        // Always uses the three-value overload, whatever the format, since this
                        // wheel is only visible in the HOUR_MINUTE_SECOND layout.
                        mOnClickListener.onSelectedChange(mHHPickView.getSelectedItem(), mMMPickView.getSelectedItem(), index);
                    }
                }
            });
        }
        // 10 equals HOUR_MINUTE, so construction ends in the hour-and-minute layout with the
        // seconds wheel hidden.
        setTimeFormat(10);
    }

    /**
     * Stores the code read by the wheel listeners and rearranges the wheels. In HOUR_MINUTE the
     * hour wheel has wide left padding and the minute wheel is pinned right. In HOUR_MINUTE_SECOND
     * every wheel gets padding 90, the minute wheel is centred and the seconds wheel is shown.
     * Other values only change the stored format.
     */
    public void setTimeFormat(int format) {
        this.format = format;
        if (format == HOUR_MINUTE) {
            mHHPickView.setViewPadding(200, 0, 50, 0);
            mMMPickView.setViewPadding(50, 0, 200, 0);
            // Fresh parameters on each call, so a rule from the other layout, such as
            // CENTER_IN_PARENT, does not carry over.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            mMMPickView.setLayoutParams(params);
            mSSPickView.setVisibility(GONE);
        } else if (format == HOUR_MINUTE_SECOND) {
            mHHPickView.setViewPadding(90, 0, 90, 0);
            mMMPickView.setViewPadding(90, 0, 90, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mMMPickView.setLayoutParams(params);
            mSSPickView.setVisibility(VISIBLE);
            mSSPickView.setViewPadding(90, 0, 90, 0);
        }
    }

    /**
     * Moves the wheels to the given indices, which equal the values; hour is expected in 0..23 and
     * minute in 0..59 to match the item lists.
     */
    public void setSelected(int hour, int minute) {
        this.mHHPickView.setInitPosition(hour);
        this.mMMPickView.setInitPosition(minute);
    }

    /**
     * Same as the two-argument form, plus the seconds wheel, which is positioned even while it is
     * hidden.
     */
    public void setSelected(int hour, int minute, int second) {
        this.mHHPickView.setInitPosition(hour);
        this.mMMPickView.setInitPosition(minute);
        this.mSSPickView.setInitPosition(second);
    }


    /**
     * Returns the hour wheel's current index, which is the hour itself, e.g. index 7 for item 07.
     */
    public int getHHSelected() {
        return mHHPickView.getSelectedItem();
    }

    public int getMMSelected() {
        return mMMPickView.getSelectedItem();
    }

    public int getSecondSelected() {
        return mSSPickView.getSelectedItem();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        this.mOnClickListener = listener;
    }


    /**
     * Receives the full time after a wheel change; which overload is called depends on the format
     * in effect at that moment.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChange(int hour, int minute);

        void onSelectedChange(int hour, int minute, int second);
    }

}
