/* Stand-in for the Hyphenate chat SDK's EMCallStateChangeListener (stubs/sdk): told on the main thread how a call goes. */
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        /** Dialling: the caller's request is on its way. */
        CONNECTING,
        /** The callee's phone rings. */
        CONNECTED,
        /** The callee answered. */
        ACCEPTED,
        /** The call ended; the CallError says why. */
        DISCONNECTED,
        NETWORK_UNSTABLE,
        NETWORK_NORMAL,
        /** The peer muted its voice. */
        VOICE_PAUSE,
        /** The peer unmuted its voice. */
        VOICE_RESUME
    }

    enum CallError {
        ERROR_NONE,
        /** The callee rejected the call. */
        REJECTED,
        /** The chat server couldn't be reached. */
        ERROR_TRANSPORT,
        /** The callee isn't logged in. */
        ERROR_UNAVAILABLE,
        /** The callee is in another call. */
        ERROR_BUSY,
        /** The callee didn't answer in time. */
        ERROR_NORESPONSE,
        ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED,
        ERROR_REMOTE_SDK_VERSION_OUTDATED,
        ERROR_SERVICE_NOT_ENABLE,
        ERROR_SERVICE_ARREARAGES,
        ERROR_SERVICE_FORBIDDEN
    }

    void onCallStateChanged(CallState callState, CallError error);
}
