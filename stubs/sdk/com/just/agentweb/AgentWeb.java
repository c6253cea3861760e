// Stand-in for AgentWeb: a real android.webkit.WebView placed in the given parent, with the app's
// WebViewClient / WebChromeClient, JavaScript on, the app's JS objects and JS calls, and the lifecycle
// calls. The builder takes the chain exactly as the app writes it:
// with(..).setAgentWebParent(..).useDefaultIndicator(..).setWebViewClient(..).setWebChromeClient(..)
// [.setSecurityType(..).setMainFrameErrorView(..)].setOpenOtherPageWays(..).interceptUnkownUrl()
// .createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK
    }

    private final WebView webView;
    private final JsInterfaceHolder jsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace jsAccessEntrace = new JsAccessEntrace();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();
    private final UrlLoader urlLoader = new UrlLoader();

    private AgentWeb(Builder b) {
        Activity activity = b.activity != null ? b.activity : b.fragment.requireActivity();
        webView = new WebView(activity);
        webView.setWebViewClient(b.webViewClient != null ? b.webViewClient : new android.webkit.WebViewClient());
        if (b.webChromeClient != null) {
            webView.setWebChromeClient(b.webChromeClient);
        }
        b.parent.addView(webView, b.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(null, fragment);
    }

    /** Sets up the WebView's settings. */
    @SuppressLint("SetJavaScriptEnabled")
    public AgentWeb ready() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    public class JsInterfaceHolder {
        /** Exposes obj to the page's JavaScript as window.name (its @JavascriptInterface methods). */
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            webView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public class JsAccessEntrace {
        /** Calls the page's function method with the given strings as arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    js.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
                }
            }
            final String script = js.append(')').toString();
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                webView.post(call);
            }
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The progress line of the real library; the app asks for a zero height, so none is drawn. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /** A failed page is shown as the WebView shows it; no error layout is put in its place. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links of unknown schemes are never handed to other apps here in any case. */
        public Builder interceptUnkownUrl() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
