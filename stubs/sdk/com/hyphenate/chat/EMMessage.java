/*
 * Stand-in for the Hyphenate chat SDK's EMMessage (stubs/sdk): a chat message with its text body and its string and
 * boolean attributes. Parcelable (the app passes one in an Intent). Only text messages are carried.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.hyphenate.EMCallBack;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    /**
     * Only TXT here, unlike the SDK, whose Type also has image, voice, video, file, location and
     * command kinds.
     */
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private String msgId = UUID.randomUUID().toString();
    private Type type = Type.TXT;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private volatile Status status = Status.CREATE;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private volatile boolean unread;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private transient EMCallBack statusCallback;

    private EMMessage() {
    }

    /** A text message from the logged-in user to a user (or group). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage();
        m.direct = Direct.SEND;
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        m.body = new EMTextMessageBody(content);
        return m;
    }

    /** An empty received message, e.g. for a notice saved locally. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage();
        m.type = type;
        m.direct = Direct.RECEIVE;
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * This stub keeps only string and boolean attributes, while the SDK's setAttribute also takes
     * int, long and JSON values.
     */
    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public void setAttribute(String key, boolean value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            Object v = attributes.get(key);
            return v instanceof String ? (String) v : defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        synchronized (attributes) {
            Object v = attributes.get(key);
            return v instanceof Boolean ? (Boolean) v : defaultValue;
        }
    }

    /** Told once a message given to EMChatManager.sendMessage has reached the server (or failed to). */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    /** The peer (or group) whose conversation holds this message. */
    String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    // ---- the form the relay carries and the local store keeps ----

    Map<String, Object> toMap() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg_id", msgId);
        m.put("type", type.name());
        m.put("chat_type", chatType.name());
        m.put("direct", direct.name());
        m.put("status", status.name());
        m.put("from", from);
        m.put("to", to);
        m.put("time", msgTime);
        m.put("local_time", localTime);
        m.put("unread", unread);
        m.put("body", body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        synchronized (attributes) {
            m.put("attrs", new LinkedHashMap<>(attributes));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static EMMessage fromMap(Map<String, Object> m) {
        EMMessage msg = new EMMessage();
        msg.msgId = (String) m.get("msg_id");
        msg.chatType = ChatType.valueOf(String.valueOf(m.get("chat_type")));
        msg.direct = m.get("direct") == null ? Direct.RECEIVE : Direct.valueOf((String) m.get("direct"));
        msg.status = m.get("status") == null ? Status.SUCCESS : Status.valueOf((String) m.get("status"));
        msg.from = (String) m.get("from");
        msg.to = (String) m.get("to");
        msg.msgTime = ((Number) m.get("time")).longValue();
        msg.localTime = m.get("local_time") == null ? msg.msgTime : ((Number) m.get("local_time")).longValue();
        msg.unread = Boolean.TRUE.equals(m.get("unread"));
        if (m.get("body") != null) {
            msg.body = new EMTextMessageBody((String) m.get("body"));
        }
        Object attrs = m.get("attrs");
        if (attrs instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) attrs).entrySet()) {
                if (e.getValue() instanceof String || e.getValue() instanceof Boolean) {
                    msg.attributes.put(e.getKey(), e.getValue());
                }
            }
        }
        return msg;
    }

    // ---- Parcelable ----

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(type.name());
        dest.writeString(chatType.name());
        dest.writeString(direct.name());
        dest.writeString(status.name());
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeLong(localTime);
        dest.writeInt(unread ? 1 : 0);
        dest.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        synchronized (attributes) {
            dest.writeInt(attributes.size());
            for (Map.Entry<String, Object> e : attributes.entrySet()) {
                dest.writeString(e.getKey());
                boolean isBoolean = e.getValue() instanceof Boolean;
                dest.writeInt(isBoolean ? 1 : 0);
                dest.writeString(String.valueOf(e.getValue()));
            }
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage m = new EMMessage();
            m.msgId = in.readString();
            m.type = Type.valueOf(in.readString());
            m.chatType = ChatType.valueOf(in.readString());
            m.direct = Direct.valueOf(in.readString());
            m.status = Status.valueOf(in.readString());
            m.from = in.readString();
            m.to = in.readString();
            m.msgTime = in.readLong();
            m.localTime = in.readLong();
            m.unread = in.readInt() == 1;
            String text = in.readString();
            if (text != null) {
                m.body = new EMTextMessageBody(text);
            }
            for (int i = in.readInt(); i > 0; i--) {
                String key = in.readString();
                boolean isBoolean = in.readInt() == 1;
                String value = in.readString();
                m.attributes.put(key, isBoolean ? (Object) Boolean.valueOf(value) : value);
            }
            return m;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
