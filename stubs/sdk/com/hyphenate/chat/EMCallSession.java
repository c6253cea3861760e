/* Stand-in for the Hyphenate chat SDK's EMCallSession (stubs/sdk): the voice call in progress. */
package com.hyphenate.chat;

public class EMCallSession {
    private final String localName;
    private final String remoteName;
    private final boolean outgoing;
    volatile String callId;
    volatile boolean accepted;
    volatile boolean ended;

    EMCallSession(String localName, String remoteName, boolean outgoing, String callId) {
        this.localName = localName;
        this.remoteName = remoteName;
        this.outgoing = outgoing;
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public String getLocalName() {
        return localName;
    }

    public String getRemoteName() {
        return remoteName;
    }

    boolean isOutgoing() {
        return outgoing;
    }

    /** Calls aren't recorded: the relay carries only their signalling. */
    public boolean isRecordOnServer() {
        return false;
    }

    public String getServerRecordId() {
        return "";
    }
}
