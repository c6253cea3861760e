package com.lorriza.maskparty.util.tool;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson used to read JSON answers outside Retrofit.
 */
public class GsonUtil {

    public static Gson buildGson() {
        return new GsonBuilder().serializeNulls().create();
    }
}
