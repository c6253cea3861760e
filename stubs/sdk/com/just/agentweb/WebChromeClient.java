// Stand-in for AgentWeb's WebChromeClient: an android.webkit.WebChromeClient the app uses or subclasses.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
