/*
 * Wraps a TitleWithTimeLooperView in a popup with cancel and start buttons and turns the picked
 * time into callbacks. The setters only store mode, format, showFormat and the initial hour,
 * minute and second. showPopupWindow pushes them into the picker, so they must be set before
 * showing. On start, the listener first gets the raw hour, minute and second, then, in
 * MODE_SELECTED or MODE_DELAY, a Calendar built from them, and the window closes. The TextView
 * overload parses a displayed time for the initial values and writes the chosen time back as text.
 */
package com.prirara.publiclib.pub_customview.loopview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.popupwindow.BasePopupWindow;
import com.prirara.publiclib.pub_utils.TimeUtils;

import java.util.Calendar;

public class TimerSelectWindow extends BasePopupWindow {
    private OnClickListener mOnClickListener;
    private TitleWithTimeLooperView mDelayTimeLooperView;
    private int initHour = 0, initMinute = 0, initSecond = 0;
    private int mTitleVisible = View.VISIBLE;
    /**
     * Defaults to MODE_SELECTED, unlike the picker view's own default of MODE_DELAY;
     * showPopupWindow copies this value into the picker.
     */
    private int mode = TitleWithTimeLooperView.MODE_SELECTED;
    private int format = TimerLooperView.HOUR_MINUTE;
    private String showFormat = null;
    /**
     * Root of the inflated layout; created in getPopupView and returned as the view whose click
     * dismisses the window.
     */
    private ViewGroup popupView;

    public TimerSelectWindow(Activity mContext) {
        super(mContext);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView;
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    @Override
    public View getPopupView() {
        // Inflating with no parent returns the layout root itself, which is kept in popupView.
        popupView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.window_timer_select, null);
        View cancel = popupView.findViewById(R.id.cancel);
        View start = popupView.findViewById(R.id.start);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click on start only dismisses the window.
                if (mOnClickListener != null) {
                    mOnClickListener.onStart(mDelayTimeLooperView.getHour(), mDelayTimeLooperView.getMinute(), mDelayTimeLooperView.getSecond());
                    if (mode == TitleWithTimeLooperView.MODE_SELECTED) {
                        // Takes today's date and replaces its time fields with the picked values,
                        // e.g. picking 08:30:00 gives today at 08:30:00.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, mDelayTimeLooperView.getHour());
                        calendar.set(Calendar.MINUTE, mDelayTimeLooperView.getMinute());
                        calendar.set(Calendar.SECOND, mDelayTimeLooperView.getSecond());
                        mOnClickListener.onStart(calendar);
                    } else if (mode == TitleWithTimeLooperView.MODE_DELAY) {
                        // Adds the picked amounts to the current time, and the lenient Calendar
                        // rolls overflow into the next field. At 10:50:00, a pick of 1 h 20 min
                        // sets minute to 70, which the following get normalises to 11:10. The hour
                        // then becomes 12, giving 12:10:00, possibly on the next day.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.SECOND, mDelayTimeLooperView.getSecond() + calendar.get(Calendar.SECOND));
                        calendar.set(Calendar.MINUTE, mDelayTimeLooperView.getMinute() + calendar.get(Calendar.MINUTE));
                        calendar.set(Calendar.HOUR_OF_DAY, mDelayTimeLooperView.getHour() + calendar.get(Calendar.HOUR_OF_DAY));
                        mOnClickListener.onStart(calendar);
                    }
                }
                dismiss();
            }
        });
        // The picker used by the start button and by showPopupWindow; it is null until this method
        // has run.
        mDelayTimeLooperView = (TitleWithTimeLooperView) popupView.findViewById(R.id.delayTimeLooperView);
        return popupView;
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setInitHour(int initHour) {
        this.initHour = initHour;
    }

    public void setInitSecond(int initSecond) {
        this.initSecond = initSecond;
    }

    public void setInitMinute(int initMinute) {
        this.initMinute = initMinute;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置时间的显示类型
     *
     * @param format 类型
     */
    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * 手动设置显示时间文字的格式
     *
     * @param format 类型
     */
    public void setShowFormat(String format) {
        this.showFormat = format;
    }

    /**
     * 设置初始显示时间
     *
     * @param hour
     * @param minute
     * @param second
     */
    public void showPopupWindow(int hour, int minute, int second) {
        this.initHour = hour;
        this.initMinute = minute;
        this.initSecond = second;
        showPopupWindow();
    }

    /**
     * 根据TextView上显示的时间设置初始时间
     *
     * @param tv
     */
    public void setTimeTextView(TextView tv) {
        // Reads indices 0 to 2, so stringToHour must return at least three values (hour, minute,
        // second); a null view takes the current time of day instead.
        int[] times;
        if (tv != null) {
            times = TimeUtils.stringToHour(tv.getText().toString());
            initHour = times[0];
            initMinute = times[1];
            initSecond = times[2];
        } else {
            Calendar calendar = Calendar.getInstance();
            initHour = calendar.get(Calendar.HOUR_OF_DAY);
            initMinute = calendar.get(Calendar.MINUTE);
            initSecond = calendar.get(Calendar.SECOND);
        }
        setInitHour(initHour);
        setInitMinute(initMinute);
        setInitSecond(initSecond);
    }

    /**
     * 根据TextView上显示的时间,展开选择窗口
     *
     * @param textView
     */
    public void showPopupWindow(final TextView textView) {
        // Replaces any listener set earlier. Only hour and minute are written back, as a total
        // number of minutes, e.g. 1 h 30 min passes 90 to TimeUtils.minuteFormat; seconds and the
        // Calendar callback are ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onStart(int hour, int minute, int second) {
                String result = TimeUtils.minuteFormat(hour * 60 + minute);
                textView.setText(result);
            }

            @Override
            public void onStart(Calendar time) {

            }
        });
        setTimeTextView(textView);
        showPopupWindow();
    }

    @Override
    public void showPopupWindow() {
        // Pushes every stored setting into the picker before setSelected, because setSelected
        // redraws the result text with the mode and format in effect at that moment.
        mDelayTimeLooperView.setMode(mode);
        mDelayTimeLooperView.setTimeFormat(format);
        mDelayTimeLooperView.setTitleVisible(mTitleVisible);
        mDelayTimeLooperView.setShowFormat(showFormat);
        mDelayTimeLooperView.setSelected(initHour, initMinute, initSecond);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown over the activity's content view, at the top, with no offset.
        mPopupWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.TOP, 0, 0);
    }

    public interface OnClickListener {
        void onStart(Calendar time);

        void onStart(int hour, int minute, int second);
    }
}
