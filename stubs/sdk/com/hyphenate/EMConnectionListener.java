/* Stand-in for the Hyphenate chat SDK's EMConnectionListener (stubs/sdk): told when the chat connection comes or goes. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** error: an EMError code, e.g. EMError.USER_LOGIN_ANOTHER_DEVICE when the account logged in elsewhere. */
    void onDisconnected(int error);
}
