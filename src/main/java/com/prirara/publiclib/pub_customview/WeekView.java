/*
 * Lets the user pick weekdays with seven checkboxes and keeps the choice as a seven-character
 * string of '0' and '1', Sunday at index 0 through Saturday at 6. Each toggle updates the box's
 * text color and its character in weekState, then reports the whole string to the listener.
 * setWeekState loads a string into the boxes through the Sunday-first boxes array, holding back
 * the per-box reports with flag and then sending one. The last string loaded stays in
 * initWeekState, so isChange can tell whether the user has changed it since.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.prirara.publiclib.R;

import java.util.Arrays;

/**
 * 星期选择view
 */

public class WeekView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    CheckBox monCb;
    CheckBox tueCb;
    CheckBox wedCb;
    CheckBox thuCb;
    CheckBox friCb;
    CheckBox satCb;
    CheckBox sunCb;
    /**
     * True only while setWeekState is ticking boxes, so onCheckedChanged skips its callback during
     * that time.
     */
    boolean flag;

    /**
     * Same Sunday-first order as weekState, so boxes[i] and weekState[i] are the same day.
     */
    private CheckBox[] boxes;

    /**
     * Current selection, one '0' or '1' per day with index 0 for Sunday.
     */
    private char[] weekState = new char[]{'0', '0', '0', '0', '0', '0', '0'};
    /**
     * Baseline for isChange: the last array passed in through setWeekState, or all '0' if it was
     * never called.
     */
    private char[] initWeekState = new char[]{'0', '0', '0', '0', '0', '0', '0'};
    WeekViewChangeListener wcl;

    public WeekView(Context context) {
        super(context);

        initView(context);
    }

    /**
     * Every constructor inflates the checkboxes.
     */
    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_week_checked, this, true);
        monCb = (CheckBox) view.findViewById(R.id.mon_cb);
        monCb.setOnCheckedChangeListener(this);

        tueCb = (CheckBox) view.findViewById(R.id.tue_cb);
        tueCb.setOnCheckedChangeListener(this);

        wedCb = (CheckBox) view.findViewById(R.id.wed_cb);
        wedCb.setOnCheckedChangeListener(this);

        thuCb = (CheckBox) view.findViewById(R.id.thu_cb);
        thuCb.setOnCheckedChangeListener(this);

        friCb = (CheckBox) view.findViewById(R.id.fri_cb);
        friCb.setOnCheckedChangeListener(this);

        satCb = (CheckBox) view.findViewById(R.id.sat_cb);
        satCb.setOnCheckedChangeListener(this);

        sunCb = (CheckBox) view.findViewById(R.id.sun_cb);
        sunCb.setOnCheckedChangeListener(this);

        // The order here differs from the inflate order above because the state string starts with
        // Sunday.
        boxes = new CheckBox[]{sunCb, monCb, tueCb, wedCb, thuCb, friCb, satCb};
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box is found by view id; each branch sets the text white when checked and gray when
        // not, then writes its day's index.
        if (buttonView.getId() == monCb.getId()) {
            if (monCb.isChecked()) {
                monCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                monCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            // Monday is index 1 because index 0 is Sunday.
            weekState[1] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == tueCb.getId()) {
            if (tueCb.isChecked()) {
                tueCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                tueCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            weekState[2] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == wedCb.getId()) {
            if (wedCb.isChecked()) {
                wedCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                wedCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            weekState[3] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == thuCb.getId()) {
            if (thuCb.isChecked()) {
                thuCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                thuCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            weekState[4] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == friCb.getId()) {
            if (friCb.isChecked()) {
                friCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                friCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            weekState[5] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == satCb.getId()) {
            if (satCb.isChecked()) {
                satCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                satCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            weekState[6] = isChecked ? '1' : '0';
        } else if (buttonView.getId() == sunCb.getId()) {
            if (sunCb.isChecked()) {
                sunCb.setTextColor(getResources().getColor(R.color.public_color_white));
            } else {
                sunCb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
            }
            // Sunday goes last in the chain but is stored at index 0.
            weekState[0] = isChecked ? '1' : '0';
        }
        // The listener always receives the full string, e.g. "0100000" after only Monday is
        // ticked.
        if (!flag && wcl != null) {
            wcl.onWeekViewChange(getWeekState());
        }
    }

    public void setWeekState(String week) {
        // A string with any length other than seven is ignored: no box changes and no callback.
        if (week.toCharArray().length != 7)
            return;
        flag = true;
        // Becomes the new baseline, so isChange returns false right after loading.
        initWeekState = week.toCharArray();
        for (int i = 0; i < initWeekState.length; i++) {
            // Any character other than '0' ticks the box, e.g. "0100010" ticks Monday and Friday.
            setChecked(boxes[i], initWeekState[i] != '0');
        }
        // flag is always true at this point, so exactly one callback follows a load, even if no
        // box changed.
        if (flag && wcl != null) {
            wcl.onWeekViewChange(getWeekState());
        }
        flag = false;
    }

    private void setChecked(CheckBox cb, boolean flag) {
        // The colors are set here as well because CompoundButton only calls onCheckedChanged when
        // the checked state really changes.
        cb.setChecked(flag);
        if (flag) {
            cb.setTextColor(getResources().getColor(R.color.public_color_white));
        } else {
            cb.setTextColor(getResources().getColor(R.color.public_color_gray_text));
        }
    }

    public String getWeekState() {
        StringBuilder sb = new StringBuilder();
        // Copies weekState in index order, giving "1000001" when Sunday and Saturday are ticked.
        for (int i = 0; i < weekState.length; i++) {
            sb.append(weekState[i]);
        }
        return sb.toString();
    }

    public boolean isChange() {
        // Compares the two arrays by content, e.g. a baseline of "1000000" with Monday then ticked
        // gives "1100000", so this returns true.
        return !Arrays.toString(weekState).equals(Arrays.toString(initWeekState));
    }

    public void setWeekViewChangeListener(WeekViewChangeListener wcl) {
        // Passing null stops all callbacks.
        this.wcl = wcl;
    }

    public interface WeekViewChangeListener {
        void onWeekViewChange(String week);
    }
}
