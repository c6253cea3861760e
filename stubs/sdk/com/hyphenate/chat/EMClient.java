/*
 * Stand-in for the Hyphenate chat SDK's EMClient (stubs/sdk): logs the chat account in on the stand-in server's chat
 * relay (stubs/server ChatRelay), keeps the session and, while logged in, fetches this user's inbox on a background
 * thread (messages, recalls and call signals), handing it to the chat and call managers. Connection listeners hear
 * onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE) when the account logs in elsewhere. Listeners are called on the
 * main thread; an EMCallBack on a background thread.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    /** How often the inbox is fetched while logged in. */
    static final long POLL_MS = 500;
    private static final String PREFS = "hyphenate_standin";

    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private EMChatManager chatManager = new EMChatManager(this);
    private EMCallManager callManager = new EMCallManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EMClient-worker");
        t.setDaemon(true);
        return t;
    });

    private volatile String currentUser;
    private volatile String password;
    private volatile String session;
    private volatile boolean connected;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for the app. Starting it again starts afresh (logged-in state is read back from the app's files).
     * With options.getAutoLogin(), the account that last logged in and didn't log out logs in again.
     */
    public synchronized void init(Context context, EMOptions options) {
        session = null;
        connected = false;
        connectionListeners.clear();
        this.context = context.getApplicationContext();
        this.options = options == null ? new EMOptions() : options;
        chatManager = new EMChatManager(this);
        callManager = new EMCallManager(this);
        SharedPreferences prefs = prefs();
        currentUser = prefs.getString("user", null);
        password = prefs.getString("password", null);
        if (this.options.getAutoLogin() && currentUser != null && password != null) {
            login(currentUser, password, null);
        }
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    /** Logs in on the chat relay in the background; the callback hears the result. */
    public void login(final String username, final String pwd, final EMCallBack callback) {
        executor.execute(() -> {
            try {
                Map<?, ?> data = (Map<?, ?>) Relay.post("im/login", "username", username, "password", pwd);
                String newSession = (String) data.get("session");
                synchronized (EMClient.this) {
                    if (!username.equals(currentUser)) {
                        chatManager.forget();
                    }
                    currentUser = username;
                    password = pwd;
                    session = newSession;
                    if (context != null) {
                        prefs().edit().putString("user", username).putString("password", pwd).apply();
                    }
                }
                chatManager.loadAllConversations();
                setConnected(true, 0);
                startPolling(newSession);
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (HyphenateException e) {
                if (callback != null) {
                    callback.onError(e.getErrorCode(), e.getDescription());
                }
            }
        });
    }

    /** Logs out: ends the session on the relay, stops fetching, ends a call, forgets the account. Returns 0. */
    public int logout(boolean unbindToken) {
        final String old;
        synchronized (this) {
            old = session;
            session = null;
            currentUser = null;
            password = null;
            if (context != null) {
                prefs().edit().clear().apply();
            }
        }
        callManager.dropCall();
        chatManager.forget();
        connected = false;
        if (old != null) {
            executor.execute(() -> {
                try {
                    Relay.post("im/logout", "session", old);
                } catch (HyphenateException ignored) {
                    // the relay drops the session anyway once another login replaces it
                }
            });
        }
        return EMError.EM_NO_ERROR;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Whether an account is logged in (or will log in again on init). */
    public boolean isLoggedInBefore() {
        return currentUser != null && password != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    // ---- used by the managers ----

    String session() {
        return session;
    }

    void execute(Runnable r) {
        executor.execute(r);
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void setConnected(boolean now, final int error) {
        if (connected == now) {
            return;
        }
        connected = now;
        callManager.onNetwork(now);
        runOnMain(() -> {
            for (EMConnectionListener l : connectionListeners) {
                if (now) {
                    l.onConnected();
                } else {
                    l.onDisconnected(error);
                }
            }
        });
    }

    /** Fetches the inbox every POLL_MS while this session is the client's session. */
    private void startPolling(final String mySession) {
        Thread t = new Thread(() -> {
            while (mySession.equals(session)) {
                try {
                    Object data = Relay.post("im/fetch", "session", mySession);
                    if (!mySession.equals(session)) {
                        break;
                    }
                    setConnected(true, 0);
                    for (Object o : (List<?>) data) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> event = (Map<String, Object>) o;
                        if ("call".equals(event.get("type"))) {
                            callManager.onEvent(event);
                        } else {
                            chatManager.onEvent(event);
                        }
                    }
                } catch (HyphenateException e) {
                    if (!mySession.equals(session)) {
                        break;
                    }
                    if (e.getErrorCode() == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        // this account logged in elsewhere: this device is logged out
                        synchronized (this) {
                            session = null;
                            password = null;
                            if (context != null) {
                                prefs().edit().remove("password").apply();
                            }
                        }
                        callManager.dropCall();
                        setConnected(false, EMError.USER_LOGIN_ANOTHER_DEVICE);
                        break;
                    }
                    setConnected(false, EMError.SERVER_NOT_REACHABLE);
                    if (e.getErrorCode() == 401 && currentUser != null && password != null) {
                        // the relay lost the session (restarted): log in again, which starts a new fetch loop
                        session = null;
                        login(currentUser, password, null);
                        break;
                    }
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "EMClient-inbox");
        t.setDaemon(true);
        t.start();
    }
}
