/*
 * Holds only an int status under data, beside the code; having no setters, it is filled by key
 * name, and status reads 0 when the key is absent.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestLoginXieYiIsShow} (GET /api/user/is_agree).
 */
public class UserXieYiEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
