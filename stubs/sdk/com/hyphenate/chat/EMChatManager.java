/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager (stubs/sdk): conversations per peer with unread counts, kept in
 * memory and in a file per user under the app's files folder; text messages (with their attributes) sent through the
 * stand-in server's chat relay; messages and recalls received from it (EMClient fetches the inbox) handed to the
 * message listeners on the main thread.
 */
package com.hyphenate.chat;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>(); // guarded by this
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** The user whose conversations are in memory (null: none loaded). */
    private String loadedFor;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Loads the logged-in user's conversations from the app's files (once per user). */
    public synchronized void loadAllConversations() {
        String user = client.getCurrentUser();
        if (user == null || user.equals(loadedFor)) {
            return;
        }
        conversations.clear();
        loadedFor = user;
        File file = file(user);
        if (file == null || !file.exists()) {
            return;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> list = Relay.GSON.fromJson(in, new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (list != null) {
                for (Map<String, Object> m : list) {
                    EMMessage message = EMMessage.fromMap(m);
                    conversation(message.conversationId()).put(message);
                }
            }
        } catch (IOException | RuntimeException e) {
            android.util.Log.e("EMChatManager", "can't read " + file, e);
        }
    }

    /** The conversations that hold messages, by peer. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        loadAllConversations();
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (EMConversation c : conversations.values()) {
            if (!c.messages().isEmpty()) {
                all.put(c.conversationId(), c);
            }
        }
        return all;
    }

    /** The conversation with this peer, or null if there is none. */
    public synchronized EMConversation getConversation(String id) {
        loadAllConversations();
        return conversations.get(id);
    }

    /** The conversation with this peer, made if there is none and createIfNotExists. */
    public synchronized EMConversation getConversation(String id, boolean createIfNotExists) {
        loadAllConversations();
        return createIfNotExists ? conversation(id) : conversations.get(id);
    }

    public synchronized EMMessage getMessage(String msgId) {
        loadAllConversations();
        for (EMConversation c : conversations.values()) {
            EMMessage m = c.find(msgId);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /**
     * Sends a message to its receiver through the relay, in the background. It joins its conversation at once
     * (status INPROGRESS), then turns SUCCESS or FAIL; its status callback and onMessageChanged tell.
     */
    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        message.setUnread(false);
        synchronized (this) {
            loadAllConversations();
            conversation(message.conversationId()).put(message);
            persist();
        }
        client.execute(() -> {
            HyphenateException error = null;
            String session = client.session();
            try {
                if (session == null) {
                    throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in to the chat server");
                }
                Relay.post("im/send", "session", session, "to", message.getTo(),
                        "message", Relay.GSON.toJson(message.toMap()));
                message.setStatus(EMMessage.Status.SUCCESS);
            } catch (HyphenateException e) {
                error = e;
                message.setStatus(EMMessage.Status.FAIL);
            }
            synchronized (EMChatManager.this) {
                persist();
            }
            final HyphenateException fError = error;
            EMClient.runOnMain(() -> {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    if (fError == null) {
                        callback.onSuccess();
                    } else {
                        callback.onError(fError.getErrorCode(), fError.getDescription());
                    }
                }
                for (EMMessageListener l : listeners) {
                    l.onMessageChanged(message, message.status());
                }
            });
        });
    }

    /** Keeps a message in its conversation without sending it (e.g. a notice made here). */
    public synchronized void saveMessage(EMMessage message) {
        loadAllConversations();
        conversation(message.conversationId()).put(message);
        persist();
    }

    /** Stores the message's changed attributes or status (here only; nothing is sent). */
    public synchronized boolean updateMessage(EMMessage message) {
        loadAllConversations();
        EMConversation c = conversations.get(message.conversationId());
        if (c == null || c.find(message.getMsgId()) == null) {
            return false;
        }
        c.put(message);
        persist();
        return true;
    }

    /** Takes back a message sent from here: the receiver is told through the relay, and both sides drop it. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message.direct() != EMMessage.Direct.SEND) {
            throw new HyphenateException(EMError.MESSAGE_RECALL_FAILED, "only a message sent from here can be recalled");
        }
        String session = client.session();
        if (session == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in to the chat server");
        }
        Relay.post("im/recall", "session", session, "to", message.getTo(), "msg_id", message.getMsgId());
        synchronized (this) {
            EMConversation c = conversations.get(message.conversationId());
            if (c != null) {
                c.removeMessage(message.getMsgId());
            }
        }
    }

    // ---- used by EMClient ----

    /** A message or recall event from the inbox (on the fetching thread). */
    void onEvent(Map<String, Object> event) {
        final List<EMMessage> batch = new ArrayList<>();
        final boolean recall = "recall".equals(event.get("type"));
        synchronized (this) {
            loadAllConversations();
            if (recall) {
                String from = (String) event.get("from");
                EMConversation c = conversations.get(from);
                EMMessage m = c == null ? null : c.find((String) event.get("msg_id"));
                if (m == null) {
                    return; // already deleted here
                }
                c.messages().remove(m);
                batch.add(m);
            } else if ("message".equals(event.get("type"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> map = (Map<String, Object>) event.get("message");
                map.put("direct", EMMessage.Direct.RECEIVE.name());
                map.put("status", EMMessage.Status.SUCCESS.name());
                map.put("unread", true);
                EMMessage m = EMMessage.fromMap(map);
                conversation(m.conversationId()).put(m);
                batch.add(m);
            } else {
                return;
            }
            persist();
        }
        EMClient.runOnMain(() -> {
            for (EMMessageListener l : listeners) {
                if (recall) {
                    l.onMessageRecalled(Collections.unmodifiableList(batch));
                } else {
                    l.onMessageReceived(Collections.unmodifiableList(batch));
                }
            }
        });
    }

    /** Drops the conversations in memory (logout, or another user logging in). */
    synchronized void forget() {
        conversations.clear();
        loadedFor = null;
    }

    // ---- store ----

    private EMConversation conversation(String id) {
        EMConversation c = conversations.get(id);
        if (c == null) {
            c = new EMConversation(id, this);
            conversations.put(id, c);
        }
        return c;
    }

    /** Writes the loaded user's messages to its file (the caller holds this lock). */
    void persist() {
        File file = file(loadedFor);
        if (file == null) {
            return;
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (EMConversation c : conversations.values()) {
            for (EMMessage m : c.messages()) {
                all.add(m.toMap());
            }
        }
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            Relay.GSON.toJson(all, out);
        } catch (IOException e) {
            android.util.Log.e("EMChatManager", "can't write " + file, e);
        }
    }

    private File file(String user) {
        if (user == null || client.getContext() == null) {
            return null;
        }
        return new File(client.getContext().getFilesDir(), "hyphenate/chat_" + user.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json");
    }
}
