// Stand-in for the yzx IM SDK (stubs/yzx): the conversations and their messages, kept in memory for the process.
// Sending needs a signed-in UCSManager, which delivers the message to its target through the broker; messages from
// others arrive through receiveMessages (where UCSManager's channel lands them), which stores them unread and reports
// them to the SDK status listeners.
package com.yzxIM;

import android.content.Context;

import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxtcp.UCSManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMManager {
    private static IMManager instance;
    private final Map<String, ConversationInfo> conversations = new LinkedHashMap<>();

    private IMManager() {
    }

    public static synchronized IMManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMManager();
        }
        return instance;
    }

    /** All conversations, the one with the newest message first. */
    public synchronized List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getLastTime(), a.getLastTime()));
        return list;
    }

    /** The stored conversation with this target, or null. */
    public synchronized ConversationInfo getConversation(String targetId) {
        return conversations.get(targetId);
    }

    public synchronized boolean delConversationInfo(ConversationInfo conversation) {
        return conversations.remove(conversation.getTargetId()) != null;
    }

    /**
     * Sends a message in the conversation (stored first if it is new) from the signed-in user to the target. Returns
     * false, and stores nothing, when no user is signed in.
     */
    public boolean sendMessage(ConversationInfo conversation, ChatMessage message) {
        String userId = UCSManager.getUserId();
        if (userId == null) {
            return false;
        }
        message.setTargetId(conversation.getTargetId());
        message.setFromMyself(true);
        message.setRead(true);
        message.setSendTime(System.currentTimeMillis());
        synchronized (this) {
            ConversationInfo stored = conversations.get(conversation.getTargetId());
            if (stored == null) {
                stored = new ConversationInfo();
                stored.setTargetId(conversation.getTargetId());
                stored.setConversationTitle(conversation.getConversationTitle());
                stored.setCategoryId(conversation.getCategoryId());
                conversations.put(stored.getTargetId(), stored);
            }
            stored.addMessage(message);
        }
        try {
            UCSManager.deliver(conversation.getTargetId(), new JSONObject().put("from", userId)
                    .put("nick_name", message.getNickName()).put("content", message.getContent())
                    .put("time", message.getSendTime()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /**
     * Messages pushed to the signed-in user, each in the conversation with its sender (the target id): stored
     * unread, then reported to UCSManager's status listeners. Ignored while no user is signed in.
     */
    public void receiveMessages(List<ChatMessage> messages) {
        if (!UCSManager.isConnect() || messages.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (ChatMessage message : messages) {
                ConversationInfo stored = conversations.get(message.getTargetId());
                if (stored == null) {
                    stored = new ConversationInfo();
                    stored.setTargetId(message.getTargetId());
                    stored.setConversationTitle(message.getNickName());
                    conversations.put(stored.getTargetId(), stored);
                }
                if (message.getSendTime() == 0) {
                    message.setSendTime(System.currentTimeMillis());
                }
                stored.addMessage(message);
            }
        }
        UCSManager.reportMessages(new ArrayList<>(messages));
    }
}
