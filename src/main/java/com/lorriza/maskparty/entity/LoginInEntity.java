/*
 * Holds a result code and one notice with a title, content and an integer send_at value.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestNoticePush} (GET /api/notice/push).
 */
public class LoginInEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * send_at is an int rather than a string like the other time fields, and it reads 0 when
         * unset.
         */
        private int send_at;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getSend_at() {
            return send_at;
        }
    }
}
