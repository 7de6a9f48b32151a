package com.ralsatia.kexiaobaorobtp2p.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.network.ReconnectionMqtt;

/**
 * Registered by MainActivity for connectivity changes: when the phone has a network again, the robot SDK's
 * MQTT connection is made again (nothing happens while logged out or still connected).
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkConnected(context)) {
            ReconnectionMqtt.getInstance().connectMqttServer();
        }
    }
}
