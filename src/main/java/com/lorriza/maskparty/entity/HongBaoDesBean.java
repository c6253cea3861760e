/*
 * Holds the show reply: a status code, the server's message and a data object with one status
 * string.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestHongBaoDes} (GET /api/hongbao/show).
 */
public class HongBaoDesBean {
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
        /**
         * Status is text, so callers compare strings; it is null if absent.
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
