package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.userdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the progress of an IM login on the main thread. The newest LoginHandler is the one the login states
 * report to. A login that neither finishes nor fails within LOGIN_TIMEOUT_MS after startLoginTimer gets
 * LOGIN_STATUS_TIMEOUT.
 */
public class LoginHandler extends Handler {
    public static final int LOGIN_STATUS_FAIL = -1;
    public static final int LOGIN_STATUS_TIMEOUT = 2;
    public static final int LOGIN_REST_UNREGISTER = 6;
    public static final int LOGIN_REST_STARTGETTOKEN = 8;
    public static final int LOGIN_REST_FINISH = 10;
    static final long LOGIN_TIMEOUT_MS = 30000;

    private static LoginHandler current;
    protected final Context context;

    public LoginHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
        current = this;
    }

    /** Sends a login status to the newest LoginHandler, if any. */
    public static void sendStatus(int status) {
        LoginHandler handler = current;
        if (handler != null) {
            handler.sendEmptyMessage(status);
        }
    }

    protected void startLoginTimer() {
        removeMessages(LOGIN_STATUS_TIMEOUT);
        sendEmptyMessageDelayed(LOGIN_STATUS_TIMEOUT, LOGIN_TIMEOUT_MS);
    }

    protected void stopLoginTimer() {
        removeMessages(LOGIN_STATUS_TIMEOUT);
    }

    @Override
    public void handleMessage(Message msg) {
        // A login that ended needs no timeout.
        if (msg.what == LOGIN_REST_FINISH || msg.what == LOGIN_STATUS_FAIL) {
            stopLoginTimer();
        }
    }
}
