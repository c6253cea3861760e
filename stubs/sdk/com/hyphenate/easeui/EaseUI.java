/*
 * Stand-in for the app's customised EaseUI kit's EaseUI (stubs/sdk): starts the chat SDK and holds the user profile
 * provider the chat screens ask for peers' nicknames and avatars.
 */
package com.hyphenate.easeui;

import android.content.Context;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseUserProfileProvider userProvider;

    /** Gives the profile (nickname, avatar) of a chat user name, or null if unknown. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the chat SDK (EMClient.init). Returns true. */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /** The profile of a user from the provider, or null. */
    public static EaseUser userOf(String username) {
        EaseUserProfileProvider p = INSTANCE.userProvider;
        return p == null || username == null ? null : p.getUser(username);
    }
}
