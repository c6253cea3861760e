// Stand-in for the QQ open SDK's Tencent. There is no QQ app or server here: login completes with
// an openid kept on this device (generated once, stored in SharedPreferences) and fresh tokens;
// sharing sends nothing and reports a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** No session is kept between logins. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences prefs = context.getSharedPreferences("qq_standin", Context.MODE_PRIVATE);
        String key = "openid_" + appId;
        String openid = prefs.getString(key, null);
        if (openid == null) {
            openid = newToken();
            prefs.edit().putString(key, openid).apply();
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openid);
            response.put("access_token", newToken());
            response.put("pay_token", newToken());
            response.put("expires_in", 7776000);
            response.put("pf", "openmobile_android");
            response.put("pfkey", newToken().toLowerCase());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Nothing is started for a result here, so no result is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
