package com.prirara.publiclib.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush's custom messages (device state, device and user notices) handed on to MessageManager,
 * whose subscribers (SuperService) turn them into notifications.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            MessageManager.getInstance().onJpushMessage(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }
}
