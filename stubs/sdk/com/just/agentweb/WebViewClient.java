// Stand-in for AgentWeb's WebViewClient: an android.webkit.WebViewClient that the app subclasses.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
