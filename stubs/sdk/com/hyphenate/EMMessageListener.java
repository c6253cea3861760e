/* Stand-in for the Hyphenate chat SDK's EMMessageListener (stubs/sdk): told on the main thread about messages. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;
import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages aren't carried by this stand-in, so this is never called. */
    void onCmdMessageReceived(List<EMMessage> messages);

    /** Read receipts aren't carried by this stand-in, so this is never called. */
    void onMessageRead(List<EMMessage> messages);

    /** Delivery receipts aren't carried by this stand-in, so this is never called. */
    void onMessageDelivered(List<EMMessage> messages);

    /** The peer recalled these messages; they are already removed from their conversations. */
    void onMessageRecalled(List<EMMessage> messages);

    /** A message sent from here changed (its status, once the server took it or refused it). */
    void onMessageChanged(EMMessage message, Object change);
}
