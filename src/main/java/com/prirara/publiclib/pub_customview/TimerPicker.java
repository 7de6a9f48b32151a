/*
 * Shows a popup at the bottom of the screen that holds a DoubleTimeLooper start and end time
 * selector, and dims the host activity while it is open. The confirmed pair goes to the subclass
 * through getStartAndEndTime. The class extends PopupWindow, but each showPopupWindow call builds
 * and shows a separate inner PopupWindow, and dismiss closes that inner window. The context is
 * cast to Activity for dimming, so it must be an Activity.
 */
package com.prirara.publiclib.pub_customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.loopview.DoubleTimeLooper;
import com.prirara.publiclib.pub_utils.LogUtils;

/**
 *  定时时间
 */
public abstract class TimerPicker extends PopupWindow {

    private PopupWindow popupWindow;
    private Context mContext = null;
    private View view;

    /**
     * The view serves only as the anchor for showAtLocation.
     */
    public TimerPicker(View view, Context mContext) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * 显示
     */
    public void showPopupWindow() {
        // 加载popupWindow的布局文件
        View contentView = View.inflate(mContext, R.layout.camera_timer_pick_view, null);
        // Each call builds a new window and replaces the reference that dismiss acts on.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        DoubleTimeLooper timeLopper =  contentView.findViewById(R.id.doubleTimeLopper);

        // This background is replaced further down by the translucent ColorDrawable.
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.public_back_view));
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("TimerPicker", "onTouch : ");
                // Returning false leaves touch handling unchanged; the interceptor only logs.
                return false;
            }
        });

        popupWindow.setAnimationStyle(R.style.view_anim_style);

        // Restores full alpha however the window closes: confirm, cancel or a touch outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
        backgroundAlpha((Activity) mContext, 0.8f);

        // An ARGB colour: black with alpha 0xb0, about 69% opacity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        timeLopper.setOnTimeSelectListener(new DoubleTimeLooper.OnTimeSelectListener() {
            @Override
            public void onConfirmClick(String startTime, String endTime) {
                // The subclass receives the values before the popup is dismissed.
                getStartAndEndTime(startTime, endTime);
                LogUtils.d("start: " + startTime + "   end: " + endTime);
                popupWindow.dismiss();
            }

            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Set after showing, so the update() call below applies focus and outside touches to the
        // window already on screen.
        popupWindow.setFocusable(true);// 获取焦点
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();
    }

    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.8 shows it at 80%. FLAG_DIM_BEHIND is
        // added on every call and never cleared here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 取消popupwindow
     */
    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    protected abstract void getStartAndEndTime(String startTime, String endTime);

}
