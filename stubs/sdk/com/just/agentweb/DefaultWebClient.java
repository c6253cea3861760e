// Stand-in for AgentWeb's DefaultWebClient, of which the app names only the "open other apps" setting.
// The stand-in never hands a link to another app, which is what DISALLOW asks for.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
