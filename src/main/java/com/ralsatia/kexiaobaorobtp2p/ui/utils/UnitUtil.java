/*
 * Static helpers that convert between dp and px, reconnect the MQTT client when it is down, delete
 * a chat conversation with its messages, and check from the current device id's prefix whether a
 * feature is supported.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.utils;

import android.content.Context;
import android.util.Log;

import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.publiclib.network.ReconnectionMqtt;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ConversationInfo;

public class UnitUtil {

    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest whole value for non-negative input.
        // At density 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This reverses dipToPx with the same rounding: 28 px at density 2.75 is about 10.18, so
        // 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void reConnectMQTT(){
        // A reconnect is attempted only when the SDK reports that it is disconnected, so calling
        // this while connected does nothing.
        if ((!RalsatiaSDK.getInstance().isConnected())){
            ReconnectionMqtt.getInstance().connectMqttServer();

            Log.d("Test", "reConnectMQTT: ");
        }

    }

    public static void deleteConversation(String targetId){
        ConversationInfo conversationInfo=IMManager.getInstance(MainApplication.getInstance()).
                getConversation(targetId);
        if (conversationInfo!=null){
            // The messages are cleared before the conversation record is deleted. An unknown
            // targetId returns null and leaves everything unchanged.
            conversationInfo.clearMessages();
            IMManager.getInstance(MainApplication.getInstance()).
                    delConversationInfo(conversationInfo);
            Log.d("Test", "deleteFamily: 删除"+targetId+"成功！");
        }

    }


    public static boolean isSupportHead(){

        String deviceId = MainApplication.getInstance().getmDeviceBean().getDeviceId();
        // The id needs more than four characters, so an id of exactly "R610" falls through to
        // false. Any prefix other than the two listed also returns false.
        if (deviceId!=null&&deviceId.length()>4){
            String type = deviceId.substring(0, 4);
            if (type.equals("R806")){
                return false;
            }else if (type.equals("R610")){
                return true;
            }
        }
        return false;
    }
}
