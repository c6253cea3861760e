/*
 * Keeps one shared list of callbacks and forwards the phone's call-state changes to each one. The
 * first callback added turns telephony listening on, and removing the last one turns it off, so
 * nothing is listened to while the list is empty. Callers must remove each callback they add, or
 * listening continues.
 */
package com.lorriza.maskparty.hx.call;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered callbacks about the phone's call state (TelephonyManager.CALL_STATE_*), so a
 * voice chat can pause while a phone call is on. The phone is listened to only while there is a
 * callback.
 */
public class PhoneStateManager {

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String incomingNumber);
    }

    private static PhoneStateManager instance;
    private final TelephonyManager telephonyManager;
    private final List<PhoneStateCallback> callbacks = new ArrayList<>();
    /**
     * The loop runs over a copy, so a callback may remove itself during delivery without a
     * ConcurrentModificationException.
     */
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            for (PhoneStateCallback callback : new ArrayList<>(callbacks)) {
                callback.onCallStateChanged(state, incomingNumber);
            }
        }
    };

    private PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized PhoneStateManager get(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no reference to an
            // activity.
            instance = new PhoneStateManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addStateCallback(PhoneStateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // Example: adding A gives size 1, so listening starts; adding B gives size 2, so nothing
        // changes. Adding A again while it is the only callback calls listen once more.
        if (callbacks.size() == 1) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        // Removing a callback that was never added returns false, so listening stays as it was.
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
