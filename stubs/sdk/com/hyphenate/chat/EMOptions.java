/* Stand-in for the Hyphenate chat SDK's EMOptions (stubs/sdk): the settings given to EMClient.init. */
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    /** Whether init logs in again with the account that last logged in and didn't log out (default true). */
    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }
}
