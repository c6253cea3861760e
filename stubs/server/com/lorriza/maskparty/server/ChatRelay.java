/*
 * Part of the stand-in server (see StandInServer): the chat and call relay, standing in for the Hyphenate chat
 * servers that the Hyphenate stand-in (stubs/sdk/com/hyphenate) talks to. A chat account (hx user name and
 * password, Store.hxUsers) logs in and gets a session; messages, recalls and call signals for a user wait in that
 * user's inbox until the user's client fetches them. Audio is a device and isn't carried.
 */
package com.lorriza.maskparty.server;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChatRelay {
    /** How long a dialled call rings before the caller is told there was no answer (the app gives up after 50 s). */
    public static volatile long ringTimeoutMs = 45_000;
    /** A client that hasn't fetched its inbox for this long counts as offline: a call to it fails. */
    static final long ONLINE_MS = 15_000;

    /** Error codes the client passes on (those of the chat SDK's error list). */
    static final int AUTH_FAILED = 202;
    static final int USER_NOT_FOUND = 204;
    static final int LOGIN_ANOTHER_DEVICE = 206;
    static final int NOT_LOGGED_IN = 401;
    static final int NO_ACTIVE_CALL = 801;

    private final Store store;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session -> user
    private final Map<String, String> live = new ConcurrentHashMap<>(); // user -> the session now logged in
    private final Map<String, Long> lastSeen = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> inboxes = new HashMap<>(); // guarded by this
    private final Map<String, Call> calls = new HashMap<>(); // call id -> call, guarded by this
    private final Map<String, Call> callOf = new HashMap<>(); // user -> the call it is in, guarded by this
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chat-relay-timer");
        t.setDaemon(true);
        return t;
    });

    private static final class Call {
        final String id = UUID.randomUUID().toString();
        final String caller;
        final String callee;
        boolean answered;

        Call(String caller, String callee) {
            this.caller = caller;
            this.callee = callee;
        }

        String other(String user) {
            return user.equals(caller) ? callee : caller;
        }
    }

    private ChatRelay(Store store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        ChatRelay relay = new ChatRelay(server.store);
        server.route("/im/login", false, relay::login);
        server.route("/im/logout", false, relay::logout);
        server.route("/im/fetch", false, relay::fetch);
        server.route("/im/send", false, relay::send);
        server.route("/im/recall", false, relay::recall);
        server.route("/im/call", false, relay::call);
    }

    /** username, password -> {session}. A new login of the same user ends its older session (206 on its next fetch). */
    private Object login(StandInServer.Request r) {
        String user = r.get("username", "");
        String known = store.hxUsers.get(user);
        if (known == null) {
            throw new StandInServer.Reply(USER_NOT_FOUND, "user not found");
        }
        if (!known.equals(r.get("password"))) {
            throw new StandInServer.Reply(AUTH_FAILED, "invalid user name or password");
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        live.put(user, session);
        lastSeen.put(user, System.currentTimeMillis());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", session);
        return StandInServer.ok(data);
    }

    /** session -> ends it, and any call its user is in. */
    private Object logout(StandInServer.Request r) {
        String session = r.get("session", "");
        String user = sessions.remove(session);
        if (user != null && live.remove(user, session)) {
            synchronized (this) {
                Call call = callOf.get(user);
                if (call != null) {
                    end(call);
                    push(call.other(user), callEvent("hangup", call));
                }
            }
        }
        return StandInServer.ok(null);
    }

    /** session -> the events waiting for its user (messages, recalls, call signals), oldest first; the inbox empties. */
    private Object fetch(StandInServer.Request r) {
        String user = liveUser(r);
        lastSeen.put(user, System.currentTimeMillis());
        synchronized (this) {
            List<Map<String, Object>> box = inboxes.remove(user);
            return StandInServer.ok(box == null ? new ArrayList<>() : box);
        }
    }

    /** session, to, message (the message as JSON) -> queued for the receiver, with the sender as "from". */
    private Object send(StandInServer.Request r) {
        String user = liveUser(r);
        String to = knownUser(r.get("to", ""));
        Map<String, Object> message = StandInServer.GSON.fromJson(r.get("message", "{}"),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        message.put("from", user);
        message.put("to", to);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "message");
        event.put("message", message);
        synchronized (this) {
            push(to, event);
        }
        return StandInServer.ok(null);
    }

    /** session, to, msg_id -> the receiver is told the sender recalled that message. */
    private Object recall(StandInServer.Request r) {
        String user = liveUser(r);
        String to = knownUser(r.get("to", ""));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "recall");
        event.put("msg_id", r.get("msg_id", ""));
        event.put("from", user);
        event.put("to", to);
        synchronized (this) {
            push(to, event);
        }
        return StandInServer.ok(null);
    }

    /**
     * session, op (dial with "to"; answer, reject, hangup, pause, resume with "call_id") -> the signal goes to the
     * other party. A dial answers {result: ringing, call_id}, or {result: offline} when the callee isn't logged in
     * and fetching, or {result: busy} when the callee is already in a call.
     */
    private Object call(StandInServer.Request r) {
        String user = liveUser(r);
        String op = r.get("op", "");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            if ("dial".equals(op)) {
                String to = knownUser(r.get("to", ""));
                Call old = callOf.get(user);
                if (old != null) { // a call left over by this user ends first
                    end(old);
                    push(old.other(user), callEvent("hangup", old));
                }
                if (!online(to)) {
                    data.put("result", "offline");
                } else if (callOf.containsKey(to) || to.equals(user)) {
                    data.put("result", "busy");
                } else {
                    final Call call = new Call(user, to);
                    calls.put(call.id, call);
                    callOf.put(user, call);
                    callOf.put(to, call);
                    Map<String, Object> ring = callEvent("ring", call);
                    ring.put("from", user);
                    push(to, ring);
                    timer.schedule(() -> noAnswer(call), ringTimeoutMs, TimeUnit.MILLISECONDS);
                    data.put("result", "ringing");
                    data.put("call_id", call.id);
                }
                return StandInServer.ok(data);
            }
            Call call = calls.get(r.get("call_id", ""));
            if (call == null || !(user.equals(call.caller) || user.equals(call.callee))) {
                throw new StandInServer.Reply(NO_ACTIVE_CALL, "no active call");
            }
            switch (op) {
                case "answer":
                    if (!user.equals(call.callee) || call.answered) {
                        throw new StandInServer.Reply(NO_ACTIVE_CALL, "no call to answer");
                    }
                    call.answered = true;
                    push(call.caller, callEvent("answer", call));
                    break;
                case "reject":
                    if (!user.equals(call.callee) || call.answered) {
                        throw new StandInServer.Reply(NO_ACTIVE_CALL, "no call to reject");
                    }
                    end(call);
                    push(call.caller, callEvent("reject", call));
                    break;
                case "hangup":
                    end(call);
                    push(call.other(user), callEvent("hangup", call));
                    break;
                case "pause":
                case "resume":
                    push(call.other(user), callEvent(op, call));
                    break;
                default:
                    throw new StandInServer.Reply(400, "unknown op: " + op);
            }
        }
        return StandInServer.ok(data);
    }

    private synchronized void noAnswer(Call call) {
        if (calls.get(call.id) == call && !call.answered) {
            end(call);
            push(call.caller, callEvent("noanswer", call));
            push(call.callee, callEvent("hangup", call));
        }
    }

    private String liveUser(StandInServer.Request r) {
        String session = r.get("session", "");
        String user = sessions.get(session);
        if (user == null) {
            throw new StandInServer.Reply(NOT_LOGGED_IN, "not logged in");
        }
        if (!session.equals(live.get(user))) {
            throw new StandInServer.Reply(LOGIN_ANOTHER_DEVICE, "logged in on another device");
        }
        return user;
    }

    private String knownUser(String user) {
        if (!store.hxUsers.containsKey(user)) {
            throw new StandInServer.Reply(USER_NOT_FOUND, "user not found: " + user);
        }
        return user;
    }

    private boolean online(String user) {
        Long seen = lastSeen.get(user);
        return live.containsKey(user) && seen != null && System.currentTimeMillis() - seen < ONLINE_MS;
    }

    private void end(Call call) {
        calls.remove(call.id);
        callOf.remove(call.caller, call);
        callOf.remove(call.callee, call);
    }

    private static Map<String, Object> callEvent(String op, Call call) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("type", "call");
        event.put("op", op);
        event.put("call_id", call.id);
        return event;
    }

    private void push(String user, Map<String, Object> event) {
        inboxes.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }
}
