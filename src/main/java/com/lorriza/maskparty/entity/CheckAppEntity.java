/*
 * Holds the app check reply: a status code and one data object with two booleans, flag and
 * is_front, each false when absent.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestCheck} (GET /api/app/check).
 */
public class CheckAppEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean flag;
        private boolean is_front;

        public boolean isFlag() {
            return flag;
        }

        public boolean isIs_front() {
            return is_front;
        }
    }
}
