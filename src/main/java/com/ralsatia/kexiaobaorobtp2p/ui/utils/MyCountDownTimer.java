/*
 * Drives a resend button during a countdown. Each tick sets the resend background and shows the
 * resent text plus the seconds left. Finishing restores the send background and makes the button
 * clickable again.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.ralsatia.kexiaobaorobtp2p.R;

public class MyCountDownTimer extends CountDownTimer {

    private Context mContext;

    private Button mButton;

    /**
     * The button and context are held for the timer's whole run.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, Button button, Context context){
        super(millisInFuture,countDownInterval);
        mButton=button;
        mContext=context;
    }

    @Override
    public void onFinish() {
        mButton.setClickable(true);  //重新获得点击，
        mButton.setBackgroundResource(R.drawable.btn_send);
        mButton.setTextColor(mContext.getResources().getColor(R.color.public_color_white));
        mButton.setText(mContext.getResources().getString(R.string.resent));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setBackgroundResource(R.drawable.btn_resend);
        mButton.setTextColor(mContext.getResources().getColor(R.color.public_color_white));
        // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
        mButton.setText(mContext.getResources().getString(R.string.resent)+millisUntilFinished / 1000);//设置倒计时时间
    }
}
