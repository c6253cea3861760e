/*
 * Holds a single url under data, beside the code; it is filled by key name, and data is null when
 * the reply omits it.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestXieYiInfo} (GET /api/user/doc).
 */
public class XieYiEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
