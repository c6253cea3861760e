/* Stand-in for the Hyphenate chat SDK's EMConversation (stubs/sdk): the messages exchanged with one peer, oldest first. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    private final EMChatManager manager;
    private final List<EMMessage> messages = new ArrayList<>(); // guarded by manager

    EMConversation(String id, EMChatManager manager) {
        this.id = id;
        this.manager = manager;
    }

    /** The peer's user name (or the group id). */
    public String conversationId() {
        return id;
    }

    /** A copy of the messages, oldest first. */
    public List<EMMessage> getAllMessages() {
        synchronized (manager) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        synchronized (manager) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (manager) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public int getUnreadMsgCount() {
        synchronized (manager) {
            int n = 0;
            for (EMMessage m : messages) {
                if (m.isUnread()) {
                    n++;
                }
            }
            return n;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (manager) {
            boolean changed = false;
            for (EMMessage m : messages) {
                changed |= m.isUnread();
                m.setUnread(false);
            }
            if (changed) {
                manager.persist();
            }
        }
    }

    public void markMessageAsRead(String msgId) {
        synchronized (manager) {
            EMMessage m = find(msgId);
            if (m != null && m.isUnread()) {
                m.setUnread(false);
                manager.persist();
            }
        }
    }

    public EMMessage getMessage(String msgId) {
        synchronized (manager) {
            return find(msgId);
        }
    }

    /** Deletes a message from this conversation (here only; the peer keeps its copy). */
    public void removeMessage(String msgId) {
        synchronized (manager) {
            EMMessage m = find(msgId);
            if (m != null) {
                messages.remove(m);
                manager.persist();
            }
        }
    }

    // ---- used by EMChatManager, which holds its lock ----

    EMMessage find(String msgId) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                return m;
            }
        }
        return null;
    }

    /** Adds a message in time order, or replaces the one with its id. */
    void put(EMMessage message) {
        EMMessage old = find(message.getMsgId());
        if (old != null) {
            messages.set(messages.indexOf(old), message);
            return;
        }
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
            i--;
        }
        messages.add(i, message);
    }

    List<EMMessage> messages() {
        return messages;
    }
}
