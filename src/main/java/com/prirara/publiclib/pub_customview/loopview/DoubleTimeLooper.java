/*
 * A picker for a start and an end time of day, each made of an hour wheel (0 to 23) and a minute
 * wheel (00 to 59). The wheels only keep their positions, and nothing is reported until a button
 * is clicked. onClick sends the cancel button to onCancel. For confirm it turns each hour and
 * minute pair into minutes since midnight, formats them with TimeUtils.minuteFormat and passes
 * both strings to the listener. setStartSelected, setEndSelected and the getters work with wheel
 * indexes, which equal the hour and minute values.
 */
package com.prirara.publiclib.pub_customview.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.loopview.code.LoopView;
import com.prirara.publiclib.pub_customview.loopview.code.OnItemSelectedListener;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 开始时间与结束时间选择view
 */
public class DoubleTimeLooper extends RelativeLayout implements View.OnClickListener {
    private View mRootView;

    public DoubleTimeLooper(Context context) {
        super(context);
        init();
    }


    public DoubleTimeLooper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleTimeLooper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Wheel positions are used directly as values: index h means hour h and index m means minute
     * m.
     */
    private LoopView startHHPickView;
    private LoopView startMMPickView;
    private LoopView endHHPickView;
    private LoopView endMMPickView;

    private void init() {
        // The layout is inflated into this view and attached to it, so the returned root is this
        // view itself.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.view_double_timer_looper, this);
        //获取控件引用
        startHHPickView = mRootView.findViewById(R.id.strathhPickView);
        startMMPickView = mRootView.findViewById(R.id.stratmmPickView);
        endMMPickView = mRootView.findViewById(R.id.endmmPickView);
        endHHPickView = mRootView.findViewById(R.id.endhhPickView);
        // Both buttons go to onClick in this class, which tells them apart by id.
        Button cancel = mRootView.findViewById(R.id.cancel);
        Button confirm = mRootView.findViewById(R.id.confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);


        // 设置“开始”的小时的显示数据
        startHHPickView.setTextSize(23);
        startHHPickView.lineOffset = -2;
        startHHPickView.showLine = false;
        startHHPickView.setScaleX(1f);
        startHHPickView.setViewPadding(100, 0, 30, 0);

        // Scrolling is not reported to the outer listener; the start and end values are read only
        // when confirm is clicked.
        startHHPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnClickListener == null) {
                    return;
                }
            }
        });


        // 设置“开始”的分钟的显示数据
        startMMPickView.setTextSize(23);
        startMMPickView.lineOffset = -2;
        startMMPickView.showLine = false;
        startMMPickView.setScaleX(1f);
        startMMPickView.setViewPadding(30, 0, 120, 0);


        // 设置小时的显示数据
        List<String> listHours = new ArrayList<>();
        // Hour labels are plain numbers from 0 to 23, so the index and the hour match.
        for (int i = 0; i < 24; i++) {
            listHours.add(String.valueOf(i));
        }
        startHHPickView.setItems(listHours);
        startHHPickView.setInitPosition(0);

        // 设置分钟的显示数据
        List<String> listMinutes = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            // Minutes below 10 get the pickview_zreo string resource in front; the position still
            // equals the minute.
            if (j < 10) {
                listMinutes.add(getResources().getString(R.string.pickview_zreo) + String.valueOf(j));
            } else {
                listMinutes.add(String.valueOf(j));
            }
        }
        startMMPickView.setItems(listMinutes);
        startMMPickView.setInitPosition(0);

        startMMPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnClickListener == null) {
                    return;
                }
            }
        });

        // 设置“结束”的小时的显示数据
        endHHPickView.setTextSize(23);
        endHHPickView.lineOffset = -2;
        endHHPickView.showLine = false;
        endHHPickView.setScaleX(1f);
        endHHPickView.setViewPadding(100, 0, 30, 0);

        endHHPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mOnClickListener == null) {
                    return;
                }
            }
        });


        // 设置“结束”的分钟的显示数据
        endMMPickView.setTextSize(23);
        endMMPickView.lineOffset = -2;
        endMMPickView.showLine = false;
        endMMPickView.setScaleX(1f);
        endMMPickView.setViewPadding(30, 0, 120, 0);


        // 设置小时的显示数据
        List<String> listHours2 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            listHours2.add(String.valueOf(i));
        }
        endHHPickView.setItems(listHours2);
        endHHPickView.setInitPosition(0);

        // 设置分钟的显示数据
        List<String> listMinutes2 = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                listMinutes2.add(getResources().getString(R.string.pickview_zreo) + String.valueOf(j));
            } else {
                listMinutes2.add(String.valueOf(j));
            }
        }
        endMMPickView.setItems(listMinutes2);
        endMMPickView.setInitPosition(0);

        endMMPickView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (mOnClickListener == null) {
                    return;
                }
            }
        });
    }

    /**
     * hour and minute are used as wheel positions, so the values that fit the items are 0 to 23
     * and 0 to 59.
     */
    public void setStartSelected(int hour, int minute) {
        startHHPickView.setInitPosition(hour);
        startMMPickView.setInitPosition(minute);
    }

    public void setEndSelected(int hour, int minute) {
        endHHPickView.setInitPosition(hour);
        endMMPickView.setInitPosition(minute);
    }

    /**
     * Returns the wheel index, which is also the hour; the minute getters return the minute the
     * same way.
     */
    public int getStartHHSelected() {
        return startHHPickView.getSelectedItem();
    }

    public int getStartMMSelected() {
        return startMMPickView.getSelectedItem();
    }

    public int getEndHHSelected() {
        return endHHPickView.getSelectedItem();
    }

    public int getEndMMSelected() {
        return endMMPickView.getSelectedItem();
    }

    public interface OnTimeSelectListener {
        void onConfirmClick(String startTime, String endTime);

        void onCancel();
    }

    /**
     * Null makes onClick ignore both buttons.
     */
    private OnTimeSelectListener mOnClickListener;

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener both buttons do nothing, and this view never hides itself on either
        // button.
        if (mOnClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.cancel) {
            mOnClickListener.onCancel();
        } else if (id == R.id.confirm) {
            // For example, hour 9 and minute 30 give 9 * 60 + 30 = 570 minutes, which is passed to
            // minuteFormat. The end time is not compared with the start, so an end before the
            // start is passed on as picked.
            String hh_mm_start_time = TimeUtils.minuteFormat(startHHPickView.getSelectedItem() * 60 + startMMPickView.getSelectedItem());
            String hh_mm_end_time = TimeUtils.minuteFormat(endHHPickView.getSelectedItem() * 60 + endMMPickView.getSelectedItem());
            mOnClickListener.onConfirmClick(hh_mm_start_time, hh_mm_end_time);
        }
    }
}
