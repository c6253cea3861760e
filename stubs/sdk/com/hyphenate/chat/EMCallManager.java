/*
 * Stand-in for the Hyphenate chat SDK's EMCallManager (stubs/sdk): a voice call's signalling (dial, ring, answer,
 * reject, hang up, busy, no answer, offline, mute) carried through the stand-in server's chat relay. An incoming call
 * rings through the broadcast getIncomingCallBroadcastAction() (extras "from", "type" = "voice", "to"). Call state
 * listeners are called on the main thread. Audio is a device and isn't carried.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.HyphenateException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private EMCallSession current; // guarded by this

    EMCallManager(EMClient client) {
        this.client = client;
    }

    /** The action of the broadcast an incoming call rings with (the app's package + ".call.incoming"). */
    public String getIncomingCallBroadcastAction() {
        Context context = client.getContext();
        return (context == null ? "com.hyphenate" : context.getPackageName()) + ".call.incoming";
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMCallSession getCurrentCallSession() {
        return current;
    }

    /** The call goes through the relay, never directly between the phones. */
    public boolean isDirectCall() {
        return false;
    }

    /**
     * Dials a user. CONNECTING at once; CONNECTED when it rings there; then ACCEPTED, or DISCONNECTED with
     * ERROR_UNAVAILABLE (not logged in), ERROR_BUSY, REJECTED, ERROR_NORESPONSE or ERROR_TRANSPORT.
     */
    public void makeVoiceCall(final String username) throws HyphenateException {
        final String session = client.session();
        if (session == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in to the chat server");
        }
        final EMCallSession call;
        synchronized (this) {
            if (current != null) {
                throw new HyphenateException(EMError.CALL_ALREADY_IN_CALL, "already in a call");
            }
            call = new EMCallSession(client.getCurrentUser(), username, true, null);
            current = call;
        }
        fire(CallState.CONNECTING, CallError.ERROR_NONE);
        client.execute(() -> {
            try {
                Map<?, ?> data = (Map<?, ?>) Relay.post("im/call", "session", session, "op", "dial", "to", username);
                String result = String.valueOf(data.get("result"));
                if ("ringing".equals(result)) {
                    call.callId = (String) data.get("call_id");
                    if (call.ended) { // hung up while dialling
                        signal(call, "hangup");
                    } else {
                        fire(CallState.CONNECTED, CallError.ERROR_NONE);
                    }
                } else {
                    end(call, "busy".equals(result) ? CallError.ERROR_BUSY : CallError.ERROR_UNAVAILABLE);
                }
            } catch (HyphenateException e) {
                end(call, e.getErrorCode() == EMError.USER_NOT_FOUND ? CallError.ERROR_UNAVAILABLE : CallError.ERROR_TRANSPORT);
            }
        });
    }

    /** Answers the ringing incoming call: ACCEPTED here and at the caller. */
    public void answerCall() throws HyphenateException {
        final EMCallSession call = ringing();
        call.accepted = true;
        client.execute(() -> {
            try {
                signal(call, "answer");
                fire(CallState.ACCEPTED, CallError.ERROR_NONE);
            } catch (HyphenateException e) {
                end(call, CallError.ERROR_TRANSPORT);
            }
        });
    }

    /** Rejects the ringing incoming call: DISCONNECTED here, DISCONNECTED with REJECTED at the caller. */
    public void rejectCall() throws HyphenateException {
        final EMCallSession call = ringing();
        end(call, CallError.ERROR_NONE);
        client.execute(() -> {
            try {
                signal(call, "reject");
            } catch (HyphenateException ignored) {
                // the caller hears no answer instead
            }
        });
    }

    /** Hangs up (or cancels) the call: DISCONNECTED here and at the peer. */
    public void endCall() throws HyphenateException {
        final EMCallSession call;
        synchronized (this) {
            call = current;
        }
        if (call == null) {
            throw new HyphenateException(EMError.CALL_NO_ACTIVE_CALL, "no active call");
        }
        end(call, CallError.ERROR_NONE);
        if (call.callId != null) {
            client.execute(() -> {
                try {
                    signal(call, "hangup");
                } catch (HyphenateException ignored) {
                    // the call is over here; the relay ends it when the peer's side hangs up or logs out
                }
            });
        }
    }

    /** Mutes this side: the peer hears VOICE_PAUSE. */
    public void pauseVoiceTransfer() throws HyphenateException {
        voice("pause");
    }

    /** Unmutes this side: the peer hears VOICE_RESUME. */
    public void resumeVoiceTransfer() throws HyphenateException {
        voice("resume");
    }

    // ---- used by EMClient ----

    /** A call signal from the inbox (on the fetching thread). */
    void onEvent(Map<String, Object> event) {
        String op = String.valueOf(event.get("op"));
        String callId = String.valueOf(event.get("call_id"));
        if ("ring".equals(op)) {
            String from = (String) event.get("from");
            synchronized (this) {
                if (current != null) {
                    return; // the relay doesn't ring a user already in a call
                }
                current = new EMCallSession(client.getCurrentUser(), from, false, callId);
            }
            Context context = client.getContext();
            if (context != null) {
                Intent intent = new Intent(getIncomingCallBroadcastAction());
                intent.setPackage(context.getPackageName());
                intent.putExtra("from", from);
                intent.putExtra("type", "voice");
                intent.putExtra("to", client.getCurrentUser());
                context.sendBroadcast(intent);
            }
            return;
        }
        EMCallSession call;
        synchronized (this) {
            call = current;
        }
        if (call == null || !callId.equals(call.callId)) {
            return;
        }
        switch (op) {
            case "answer":
                call.accepted = true;
                fire(CallState.ACCEPTED, CallError.ERROR_NONE);
                break;
            case "reject":
                end(call, CallError.REJECTED);
                break;
            case "noanswer":
                end(call, CallError.ERROR_NORESPONSE);
                break;
            case "hangup":
                end(call, CallError.ERROR_NONE);
                break;
            case "pause":
                fire(CallState.VOICE_PAUSE, CallError.ERROR_NONE);
                break;
            case "resume":
                fire(CallState.VOICE_RESUME, CallError.ERROR_NONE);
                break;
            default:
                break;
        }
    }

    /** The link to the relay dropped or came back during a call. */
    void onNetwork(boolean normal) {
        boolean inCall;
        synchronized (this) {
            inCall = current != null;
        }
        if (inCall) {
            fire(normal ? CallState.NETWORK_NORMAL : CallState.NETWORK_UNSTABLE, CallError.ERROR_NONE);
        }
    }

    /** Ends the call here without signalling (logout, or logged in elsewhere). */
    void dropCall() {
        EMCallSession call;
        synchronized (this) {
            call = current;
        }
        if (call != null) {
            end(call, CallError.ERROR_TRANSPORT);
        }
    }

    // ---- helpers ----

    private EMCallSession ringing() throws HyphenateException {
        synchronized (this) {
            if (current == null || current.isOutgoing() || current.accepted) {
                throw new HyphenateException(EMError.CALL_NO_ACTIVE_CALL, "no ringing call");
            }
            return current;
        }
    }

    private void voice(final String op) throws HyphenateException {
        final EMCallSession call;
        synchronized (this) {
            call = current;
        }
        if (call == null || call.callId == null) {
            throw new HyphenateException(EMError.CALL_NO_ACTIVE_CALL, "no active call");
        }
        client.execute(() -> {
            try {
                signal(call, op);
            } catch (HyphenateException ignored) {
                // the peer keeps hearing the call as it was
            }
        });
    }

    private void signal(EMCallSession call, String op) throws HyphenateException {
        String session = client.session();
        if (session == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in to the chat server");
        }
        Relay.post("im/call", "session", session, "op", op, "call_id", call.callId);
    }

    /** Ends the call here (once) and tells the listeners DISCONNECTED with the reason. */
    private void end(EMCallSession call, CallError error) {
        synchronized (this) {
            if (call.ended) {
                return;
            }
            call.ended = true;
            if (current == call) {
                current = null;
            }
        }
        fire(CallState.DISCONNECTED, error);
    }

    private void fire(final CallState state, final CallError error) {
        EMClient.runOnMain(() -> {
            for (EMCallStateChangeListener l : listeners) {
                l.onCallStateChanged(state, error);
            }
        });
    }
}
