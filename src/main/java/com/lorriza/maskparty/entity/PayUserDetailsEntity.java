/*
 * Wraps code and message at the top level and, under data, a single package_id string; field names
 * must equal the JSON keys, so renaming one leaves it unfilled.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUnlock} (POST /api/home/unlock/pay).
 */
public class PayUserDetailsEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String package_id;

        public String getPackage_id() {
            return package_id;
        }
    }
}
