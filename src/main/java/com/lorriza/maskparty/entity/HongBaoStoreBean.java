/*
 * Holds the store reply: a status code, the server's message and a data object with an id, an
 * avatar and a status, all strings.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestHongBaoStore} (POST /api/hongbao/store).
 */
public class HongBaoStoreBean {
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

    /**
     * getData is null if the reply had no data object, so callers check it before reading id,
     * avatar or status.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String status;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }
    }
}
