/*
 * Spins a view endlessly around its own centre, one full turn every `duration` milliseconds, and
 * keeps track of the angle it has reached so it can carry on from there. start(int) drops any
 * existing animation and spins from a given angle. start() reuses the stored animation, or builds
 * one from 0. pause works out the current angle from the wall-clock time since the last start and
 * leaves the view resting at that angle. stop resets the angle and clears the animation. The
 * isRunning flag makes repeated start() or pause() calls do nothing.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.homepage.album.player;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Calendar;

public class CoverRotateAnimation {

    private RotateAnimation mRotateAnimation;      //光盘旋转动画
    private long mStartRotateTime = 0;          //旋转动画开始时间
    /**
     * Angle in degrees where the last pause left the view; pause adds the elapsed part of a turn
     * to it.
     */
    private int mLastAnger = 0;                 //上一次停止的旋转角度
    private View mView;                         //需要做旋转动画的view;
    /**
     * Milliseconds per full 360° turn; a new value only applies to animations built after it is
     * set.
     */
    private int duration = 30000;               //操作时间；
    private boolean isRunning = false;          //是否正在运行动画；

    public CoverRotateAnimation(@NonNull View view) {
        mView = view;
    }



    /**
     * 从指定角度开始旋转；
     *
     * @param fromDeg : 旋转起始角度；
     */
    public void start(int fromDeg) {
        isRunning = true;

        // Cancel and detach the old animation first so the view is not left driven by an earlier
        // start angle.
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mView.clearAnimation();
            mRotateAnimation = null;
        }

        mLastAnger = fromDeg;
        initRotateAnimation(fromDeg);
        mView.startAnimation(mRotateAnimation);

        // Start time that pause measures the elapsed angle from.
        mStartRotateTime = Calendar.getInstance().getTimeInMillis();

    }

    public void start() {
        if (isRunning)  return;

        isRunning = true;

        // After a pause the stored animation already begins at the paused angle, so starting it
        // resumes from there; only the first start, or a start after stop, builds one from 0.
        if (mRotateAnimation == null) initRotateAnimation(0);
        mView.startAnimation(mRotateAnimation);
        mStartRotateTime = Calendar.getInstance().getTimeInMillis();

    }


    public void pause() {
        if (!isRunning)  return;

        isRunning = false;
        // Without a recorded start time there is no elapsed angle to add.
        if (mStartRotateTime == 0) return;

        // Example with duration 30000: 45000 ms elapsed becomes 15000 after the modulo, which
        // gives 180°; added to a previous 270° that is 450, stored as 90.
        int tempTime = (int) (Calendar.getInstance().getTimeInMillis() - mStartRotateTime);
        tempTime %= duration;
        int curAnger = (int) (tempTime * 1.0f * 360f / (duration * 1.0f));
        mLastAnger += curAnger;
        mLastAnger %= 360;

        // Build the animation at the paused angle, start it and cancel it at once; with fill-after
        // enabled the view is left drawn at that angle.
        initRotateAnimation(mLastAnger);
        mView.startAnimation(mRotateAnimation);
        mRotateAnimation.cancel();

    }

    public void stop() {
        isRunning = false;
        mLastAnger = 0;
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mRotateAnimation = null;
            mView.clearAnimation();
        }
    }

    public boolean isRotating() {
        return isRunning;
    }

    private void initRotateAnimation(int fromDeg) {
        // Turns from fromDeg to fromDeg+360 about the view's centre (pivot 0.5, 0.5 of its own
        // size); infinite RESTART repeats at linear speed give a steady spin.
        mRotateAnimation = new RotateAnimation(fromDeg, 360 + fromDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setFillEnabled(true);
        mRotateAnimation.setDuration(duration);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
