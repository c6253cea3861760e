package com.lorriza.maskparty.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.util.myutils.LogUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The WeChat OAuth calls of the login flow. The host of the given URL is replaced by the app's
 * configured server (Api.getHost, the stand-in server on 127.0.0.1 by default); the path and query
 * are kept.
 */
public class NetworkUtil {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GETs url on a worker thread and sends handler a Message whose what is msgTag and whose data
     * holds the reply body under "result". Nothing is sent when the call fails.
     */
    public static void sendWxAPI(final Handler handler, final String url, final int msgTag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String target = Api.getHost(1) + url.replaceFirst("^[a-z]+://[^/]*/", "");
                try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
                    Bundle data = new Bundle();
                    data.putString("result", response.body().string());
                    Message msg = handler.obtainMessage(msgTag);
                    msg.setData(data);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    LogUtils.logd("微信接口失败：" + e.getMessage());
                }
            }
        }).start();
    }
}
