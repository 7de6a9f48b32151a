// Stand-in for the yzx IM SDK (stubs/yzx): a conversation with one target (a robot or a user) and its messages,
// kept in memory. IMManager stores and finds conversations by target id; a copy passed in an Intent only names one.
package com.yzxIM.data.db;

import com.yzxIM.data.CategoryId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConversationInfo implements Serializable {
    private String targetId;
    private String conversationTitle;
    private CategoryId categoryId = CategoryId.PERSONAL;
    private final List<ChatMessage> messages = new ArrayList<>();

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public CategoryId getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(CategoryId categoryId) {
        this.categoryId = categoryId;
    }

    /** The category by its ordinal in CategoryId. */
    public void setCategoryId(int categoryId) {
        this.categoryId = CategoryId.values()[categoryId];
    }

    /** The messages, oldest first. */
    public synchronized List<ChatMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void addMessage(ChatMessage message) {
        messages.add(message);
    }

    public synchronized int getMsgUnRead() {
        int unread = 0;
        for (ChatMessage message : messages) {
            if (!message.isFromMyself() && !message.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    public synchronized void clearMessagesUnreadStatus() {
        for (ChatMessage message : messages) {
            message.setRead(true);
        }
    }

    /** Time of the newest message, 0 without messages. */
    public synchronized long getLastTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSendTime();
    }

    public synchronized void clearMessages() {
        messages.clear();
    }
}
