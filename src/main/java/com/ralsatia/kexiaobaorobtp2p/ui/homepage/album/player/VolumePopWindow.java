/*
 * Shows a volume slider popup that slides in just above an anchor view. It reads the starting
 * level from a listener and reports changes as a percentage of the bar's maximum. It closes itself
 * five seconds after the last show or slider activity. A Handler message with what 2 drives the
 * timeout, and autoDismiss reschedules it on every show and every progress or touch event. Views
 * are looked up in getPopupView, so the show animation, setBackground and the listener callbacks
 * depend on that having run first.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.prirara.publiclib.pub_customview.popupwindow.BasePopupWindow;
import com.prirara.publiclib.pub_utils.SeekBarHelper;
import com.prirara.publiclib.pub_utils.UIUtils;

public class VolumePopWindow extends BasePopupWindow {


    private SeekBar mSeekbar;
    private ViewGroup mAnimaView;
    private LinearLayout popupView;
    private TextView mTxtVolume;
    private float mOffset = 0;

    /**
     * The popup spans the full width and is one public_fifty_five_dip dimension tall, the same
     * height used as the vertical offset in showPopupWindow(View).
     */
    public VolumePopWindow(Activity activity, VolumeChangeListener listener) {
        super(activity, WindowManager.LayoutParams.MATCH_PARENT,
                (int) activity.getResources().getDimension(R.dimen.public_fifty_five_dip));
        this.mListener = listener;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation getShowAnimation() {
        // The set shares its decelerate interpolator with the child translation and carries the
        // listener that primes the slider.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(
                getTranslateAnimation((int) mContext.getResources().getDimension(R.dimen.public_fifty_five_dip), 0, 300));
        set.setAnimationListener(animationListener);
        return set;
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The listener's current volume is written as a raw progress value, not scaled by
            // getMax. Without a listener the bar starts at 40.
            mSeekbar.setProgress(mListener == null ? 40 : mListener.getCurrentVolume());
            // The text stays hidden while the popup slides in and is shown again in
            // onAnimationEnd.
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

    @Override
    public View getPopupView() {
        popupView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.robot_window_volume, null);
        mSeekbar = (SeekBar) popupView.findViewById(R.id.sb_volume);
        mAnimaView = (ViewGroup) popupView.findViewById(R.id.anim_view);
        mTxtVolume = (TextView) popupView.findViewById(R.id.txt_volume);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                autoDismiss();
                // The result is a truncated percentage: progress 30 with max 60 gives 30*100/60 =
                // 50, and progress 1 with max 3 gives 33. getMax must be above zero.
                int persent = seekBar.getProgress() * 100 / seekBar.getMax();
                if (mListener != null)
                    mListener.onTouchEnd(persent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so this also runs when onAnimationStart's setProgress
                // changes the value. That sends onTouchChange and restarts the timer.
                SeekBarHelper.bindTextView(seekBar, mTxtVolume);
                autoDismiss();
                if (mListener != null) {
                    int persent = (progress * 100 / seekBar.getMax());
                    mListener.onTouchChange(persent);
                }
            }
        });
        return popupView;
    }

    /**
     * @param showView
     * @param offset   偏移dp
     */
    public void showPopupWindow(View showView, float offset) {
        // offset is in dp and is converted with UIUtils.dip2px when the window is placed.
        mOffset = offset;
        showPopupWindow(showView);
    }

    @Override
    public void showPopupWindow(View showView) {
        try {
            // viewLocation receives the anchor's screen x and y. Only y is used.
            showView.getLocationOnScreen(viewLocation);
            // The top edge is placed above the anchor by the popup height plus the offset. For
            // example, an anchor top of 800px, 110px height and a 20px offset give y = 670.
            mPopupWindow.showAtLocation(showView, Gravity.TOP, 0,
                    viewLocation[1] - (int) mContext.getResources().getDimension(R.dimen.public_fifty_five_dip) - UIUtils.dip2px(mOffset));
            Animation showAnimation = getShowAnimation();
            getAnimaView().startAnimation(showAnimation);
            autoDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showPopupWindow() {
        try {
            super.showPopupWindow();
            autoDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 自动时间消失
     */
    private void autoDismiss() {
        // Dropping the pending message first leaves at most one timeout queued, so each call
        // pushes dismissal 5000 ms past the latest activity.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this window.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Reused by every showPopupWindow(View) call as the output array for getLocationOnScreen.
     */
    private int[] viewLocation = new int[2];

    @Override
    public View getAnimaView() {
        return mAnimaView;
    }

    public void setBackground(@ColorInt int color) {
        // mAnimaView is only set in getPopupView, so this must be called after the popup view has
        // been inflated.
        mAnimaView.setBackgroundColor(color);
    }


    /**
     * Supplies the starting level and receives percentages. onTouchChange fires on every progress
     * change, and onTouchEnd fires when the drag is released.
     */
    public interface VolumeChangeListener {

        void onTouchEnd(int persentVolume);


        void onTouchChange(int persentVolume);

        int getCurrentVolume();
    }

    private VolumeChangeListener mListener;
}
