package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.UserSetting;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMMessageActivity;
import com.yzxIM.IMManager;
import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;

/**
 * Notifies a new chat message, one notification per conversation, as the user's settings allow: none when
 * notifying is off, else with sound and vibration as set. Tapping it opens the conversation.
 */
public class NotificationTools {
    private static final String CHANNEL_ID = "im_message";

    public static void showNotification(UserSetting setting, ChatMessage message) {
        if (!setting.isMsgNotify()) {
            return;
        }
        Context context = MainApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = CHANNEL_ID + "_" + (setting.isMsgVoice() ? "s" : "") + (setting.isMsgVibrator() ? "v" : "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.im_notify_channel), NotificationManager.IMPORTANCE_HIGH);
            if (!setting.isMsgVoice()) {
                channel.setSound(null, null);
            }
            channel.enableVibration(setting.isMsgVibrator());
            manager.createNotificationChannel(channel);
        }
        ConversationInfo conversation = IMManager.getInstance(context).getConversation(message.getTargetId());
        String title = conversation != null && !TextUtils.isEmpty(conversation.getConversationTitle())
                ? conversation.getConversationTitle() : message.getTargetId();
        Intent intent = new Intent(context, IMMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (conversation != null) {
            intent.putExtra("conversation", conversation);
        }
        int id = message.getTargetId().hashCode();
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int defaults = 0;
        if (setting.isMsgVoice()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (setting.isMsgVibrator()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message.getContent())
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build();
        manager.notify(id, notification);
    }
}
