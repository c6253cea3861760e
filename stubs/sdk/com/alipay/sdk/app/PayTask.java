// Stand-in for the Alipay SDK's PayTask. Billing is not available here: every payment answers
// "cancelled by the user" (resultStatus / resultCode "6001"), so nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Order-string payment (called off the main thread). Answers unpaid at once. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /**
     * Takes over the URLs that start an Alipay payment (an alipay/alipays scheme, or a host of
     * Alipay's own) and reports them, on a background thread, as unpaid with no return URL.
     * Any other URL is left to the caller.
     */
    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, final H5PayCallback callback) {
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        String host = uri == null ? null : uri.getHost();
        boolean alipay = (scheme != null && scheme.toLowerCase().startsWith("alipay"))
                || (host != null && host.toLowerCase().contains("alipay"));
        if (!alipay) {
            return false;
        }
        if (callback != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    callback.onPayResult(new H5PayResultModel(CANCELLED, ""));
                }
            }).start();
        }
        return true;
    }
}
