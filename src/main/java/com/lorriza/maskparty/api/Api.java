package com.lorriza.maskparty.api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of ApiService, one per host type (1 = the app's API; 3 = the image check,
 * called with a full @Url). Every host comes from the setting {@link #HOST_PROPERTY}; it defaults
 * to the stand-in server on this machine. The setting is read on each call, so a changed setting
 * gives a client for the new host.
 */
public class Api {

    /** System property naming the server base URL, e.g. "http://127.0.0.1:18080/". */
    public static final String HOST_PROPERTY = "maskparty.server";
    public static final String DEFAULT_HOST = "http://127.0.0.1:18080/";

    private static final Map<String, ApiService> services = new HashMap<>();
    private static OkHttpClient okHttpClient;

    public static synchronized ApiService getDefault(int hostType) {
        String baseUrl = getHost(hostType);
        String key = hostType + "|" + baseUrl;
        ApiService service = services.get(key);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
            services.put(key, service);
        }
        return service;
    }

    /** Base URL of a host type; all types are served by the one configured server. */
    public static String getHost(int hostType) {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        if (host == null || host.trim().isEmpty()) {
            host = DEFAULT_HOST;
        }
        host = host.trim();
        return host.endsWith("/") ? host : host + "/";
    }

    /** The Cache-Control header sent with every request: always ask the server for fresh data. */
    public static String getCacheControl() {
        return "no-cache";
    }

    private static OkHttpClient getClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
