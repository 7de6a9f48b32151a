/*
 * A loading dialog that shows an optional message and closes itself after a timeout. show() posts
 * two delayed messages to a CommonHandler. After mDismissTime (8 s by default) the first closes
 * the dialog, shows a toast with mFailedMessage and calls the timeout listener. After 6 s the
 * second lets back-key and touch handling through again, but only when the dialog started
 * cancelable. The static showDialog and dismissDialog keep one shared instance, separate from
 * dialogs built directly.
 */
package com.prirara.publiclib.pub_customview.loaddialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.CommonHandler;
import com.prirara.publiclib.pub_utils.StringUtils;

/**
 * 全局加载框
 */
public class LoadDialog extends Dialog {

    /**
     * Delay in ms after show() before back and touch handling are let through again: 6 * 1000 =
     * 6000 ms.
     */
    public final static int CANCELABLE_TIME = 6 * 1000;
    /**
     * Default delay before the dialog closes itself and reports a timeout; it is copied into
     * mDismissTime, which setAutoDismissTime can change per instance.
     */
    public final static int DISMISS_TIME = 8 * 1000;
    /**
     * Message codes for the handler; the two codes differ so each timer can be removed without
     * touching the other.
     */
    public final static int CANCELABLE_WHAT = 2;
    public final static int DISMISS_WHAT = 4;
    /**
     * Text for tvMessage; an empty value hides the text view in onCreate.
     */
    private String msg = "";
    /**
     * True lets back-key and touch events reach Dialog; show() clears it for CANCELABLE_TIME when
     * it starts true.
     */
    private Boolean cancelAble = true;
    private TextView tvMessage;
    /**
     * Instance used only by showDialog and dismissDialog.
     */
    private static LoadDialog mLoadDialog;
    private DialogTimeOutListener timeOutListener;
    private int mDismissTime = DISMISS_TIME;
    /**
     * Toast text for a timeout; a blank value shows no toast.
     */
    private String mFailedMessage = "";

    public LoadDialog(Context context) {
        super(context, R.style.comm_load_dialog);
        msg = context.getString(R.string.content_wait);
        this.cancelAble = true;
        init(context, null);
    }


    public LoadDialog(Context context, DialogTimeOutListener listener) {
        super(context, R.style.comm_load_dialog);
        msg = context.getString(R.string.content_wait);
        this.cancelAble = true;
        this.timeOutListener = listener;
        // Like the other constructors, the timeout toast uses the handle_fail string.
        init(context, null);
    }

    /**
     * Passing false blocks the back key and touches for as long as the dialog is shown, because
     * show() schedules the unlock only when the flag starts true.
     */
    public LoadDialog(Context context, Boolean cancelAble) {
        super(context, R.style.comm_load_dialog);
        msg = context.getString(R.string.content_wait);
        this.cancelAble = cancelAble;
        init(context, null);
    }

    public LoadDialog(Context context, String msg, Boolean cancelAble) {
        super(context, R.style.comm_load_dialog);
        this.msg = msg;
        this.cancelAble = cancelAble;
        init(context, null);
    }

    public static void showDialog(Context context) {
        // Closes any shared dialog still on screen before creating a new one, so showDialog never
        // leaves two of its dialogs showing.
        dismissDialog();
        mLoadDialog = new LoadDialog(context);
        mLoadDialog.show();
    }

    public static void dismissDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that already closed
        // stays referenced until the next showDialog replaces it.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    public void setTimeOutListener(DialogTimeOutListener listener) {
        this.timeOutListener = listener;
    }

    private void init(Context context, String failedMessage) {
        // A null failedMessage picks the handle_fail string resource; every constructor passes
        // null, so only setFailedMessage changes it.
        mFailedMessage = failedMessage == null ?
                context.getResources().getString(R.string.handle_fail)
                : failedMessage;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_load_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_loaddialog_message);
        // An empty message hides the text view and leaves the rest of the layout shown.
        if (StringUtils.isEmpty(msg)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(msg);
        }
    }

    public void setMessage(String msg) {
        // Before onCreate has run there is no view; the text is stored in msg for onCreate.
        this.msg = msg;
        if (tvMessage == null) {
            return;
        }
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(msg);
    }

    @SuppressLint("HandlerLeak")
    private CommonHandler handler = new CommonHandler<LoadDialog>(this) {
        @Override
        public void handleMessage(Message msg, LoadDialog dialog) {
            switch (msg.what) {
                case DISMISS_WHAT:
                    // Only a dialog that is still showing times out; if it was closed earlier, no
                    // toast and no listener call happen.
                    if (dialog.isShowing()) {
                        try {
                            // LoadDialog.super.dismiss() skips this class's dismiss(), which would
                            // remove DISMISS_WHAT messages; the exception is caught so a failed
                            // close still leads to the toast and the listener call.
                            LoadDialog.super.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!StringUtils.isBlank(mFailedMessage)) {
                            Toast.makeText(getContext(), mFailedMessage, Toast.LENGTH_LONG).show();
                        }
                        if (null != timeOutListener) {
                            timeOutListener.timeOut(LoadDialog.this);
                        }
                    }
                    break;
                case CANCELABLE_WHAT:
                    if (!cancelAble) {
                        cancelAble = true;
                    }
                    break;
            }
        }

    };

    @Override
    public void show() {
        super.show();
        // The timer restarts on every show(), so a dialog shown again times out mDismissTime after
        // the latest show, 8000 ms by default.
        handler.removeMessages(DISMISS_WHAT);
        handler.sendEmptyMessageDelayed(DISMISS_WHAT, mDismissTime);
        // A dialog that starts non-cancelable stays locked; one that starts cancelable is locked
        // for CANCELABLE_TIME and then unlocked by the handler.
        if (!cancelAble) {
            return;
        }
        cancelAble = false;
        handler.removeMessages(CANCELABLE_WHAT);
        handler.sendEmptyMessageDelayed(CANCELABLE_WHAT, CANCELABLE_TIME);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
        // Drops the pending dismiss timer even if the dialog was not showing, so no later toast or
        // timeOut call happens; a pending unlock still arrives.
        handler.removeMessages(DISMISS_WHAT);
    }

    public void setAutoDismissTime(int time) {
        // Takes effect at the next show(), where the timer is scheduled; the value is in
        // milliseconds.
        this.mDismissTime = time;
    }

    public void setFailedMessage(String message) {
        this.mFailedMessage = message;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!cancelAble) {
            // Returning false while locked keeps Dialog's own touch handling, such as cancelling
            // on an outside touch, from running.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !cancelAble) {
            // While locked, Dialog's back handling is skipped, so the back key does not close the
            // dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
