/*
 * Shows a volume seek bar in a full-width popup placed just above an anchor view, slides its inner
 * view in, and dismisses itself after a period with no interaction. getPopupView inflates the
 * layout and wires the seek bar, whose changes are turned into a percent of the bar's maximum and
 * passed to VolumeChangeListener. On each show, the animation listener loads the current volume
 * into the bar and hides the volume text until the slide ends. A delayed handler message is
 * rescheduled on every show and every seek bar change, so dismissal comes mAutoDismissTime ms
 * after the last activity.
 */
package com.prirara.publiclib.pub_customview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.popupwindow.BasePopupWindow;
import com.prirara.publiclib.pub_utils.CommUtils;
import com.prirara.publiclib.pub_utils.SeekBarHelper;

import timber.log.Timber;

public class VolumePopWindow extends BasePopupWindow {

    /**
     * Milliseconds of inactivity before the popup closes itself, used when no delay is passed in.
     */
    public static final int DEFAULT_AUTO_DISMISS_DELAY = 5000;
    private ViewGroup mAnimaView;
    private SeekBar mSeekbar;
    private TextView mTxtVolume;
    private VolumeChangeListener mListener;

    /**
     * Extra upward shift in dip, kept across later calls to showPopupWindow(View) until set again.
     */
    private float mOffset = 0;
    private int mAutoDismissTime = DEFAULT_AUTO_DISMISS_DELAY;

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Runs before the slide starts; with no listener the bar starts at 40.
            mSeekbar.setProgress(mListener == null ? 40 : mListener.getCurrentVolume());
            mTxtVolume.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mTxtVolume.setVisibility(View.VISIBLE);
        }
    };

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message code 2 is the one autoDismiss schedules; any other code is ignored.
            if (msg.what == 2) {
                dismiss();
            }
        }
    };
    private LinearLayout popupView;
    private int[] viewLocation = new int[2];

    public interface VolumeChangeListener {
        void onTouchChange(int progress);

        void onTouchEnd(int progress);

        int getCurrentVolume();
    }

    public VolumePopWindow(Activity context, VolumeChangeListener listener) {
        this(context, DEFAULT_AUTO_DISMISS_DELAY, listener);
    }

    public VolumePopWindow(Activity context, int autoDismissTime, VolumeChangeListener listener) {
        // The window height is the same 55 dip dimension that showPopupWindow(View) and the show
        // animation use.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_fifty_five_dip));
        this.mListener = listener;
        this.mAutoDismissTime = autoDismissTime;
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        Animation translateAnimation = getTranslateAnimation((int) mContext.getResources().getDimension(R.dimen.public_fifty_five_dip), 0, 300);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(animationListener);
        return set;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        // Sets the views that the animation listener, setBackground and getAnimaView rely on, so
        // those need this to have run first.
        popupView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.window_volume, null);
        mSeekbar = (SeekBar) popupView.findViewById(R.id.sb_volume);
        mAnimaView = (ViewGroup) popupView.findViewById(R.id.anim_view);
        mTxtVolume = (TextView) popupView.findViewById(R.id.txt_volume);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lifting the finger restarts the dismissal timer.
                autoDismiss();
                // Integer division truncates, e.g. progress 30 of max 60 gives 30*100/60 = 50, and
                // 7 of 60 gives 11.
                int progress = seekBar.getProgress() * 100 / seekBar.getMax();
                //手指离开后调用
                if (mListener != null) {
                    mListener.onTouchEnd(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for the setProgress call in the animation listener, so the text and
                // timer follow programmatic changes too.
                SeekBarHelper.bindTextView(seekBar, mTxtVolume);
                autoDismiss();
                //手指拖动过程中调用
                if (mListener != null) {
                    int progressValue = progress * 100 / seekBar.getMax();
                    mListener.onTouchChange(progressValue);
                }
            }
        });

        return popupView;
    }

    /**
     * @param view
     * @param offset 偏移
     */
    public void showPopupWindow(View view, float offset) {
        // Stored before showing because the overridden showPopupWindow(View) reads it from the
        // field.
        mOffset = offset;
        showPopupWindow(view);
    }


    @Override
    public void showPopupWindow(View view) {

        try {
            view.getLocationOnScreen(viewLocation);

            // y is the anchor's top on screen minus the window height minus the offset passed
            // through CommUtils.dip2px, which puts the popup directly above the anchor.
            mPopupWindow.showAtLocation(view, Gravity.TOP, 0, viewLocation[1]
                    - (int) mContext.getResources().getDimension(R.dimen.public_fifty_five_dip)
                    - CommUtils.dip2px(mContext, mOffset));

            Animation showAnimation = getShowAnimation();
            // Only the inner anim_view slides; the popup window itself is already placed.
            getAnimaView().startAnimation(showAnimation);
            autoDismiss();
        } catch (Exception e) {
            Timber.w(e, "showPopupWindow view error");
        }
    }

    @Override
    public void showPopupWindow() {
        try {
            super.showPopupWindow();
            autoDismiss();
        } catch (Exception e) {
            Timber.w(e, "showPopupWindow error");
        }
    }

    /**
     * 一定时间自动消失
     */
    private void autoDismiss() {
        // Dropping any pending message first keeps one dismissal queued and restarts the full
        // delay.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, mAutoDismissTime);
    }

    @Override
    public View getAnimaView() {
        return mAnimaView;
    }

    public void setBackground(@ColorInt int color) {
        // mAnimaView is only set in getPopupView, so this must come after the popup view exists.
        mAnimaView.setBackgroundColor(color);
    }
}
