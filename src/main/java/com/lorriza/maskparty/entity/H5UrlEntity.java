/*
 * Holds the route reply: a status code and one data object of five url strings, each read through
 * its own getter.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestH5Url} (GET /api/pay/route).
 */
public class H5UrlEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each url reads null when the reply left it out, so a caller opening one checks it first.
     */
    public static class DataBean {
        private String gc;
        private String member;
        private String pay;
        private String pay2;
        private String pay_new;

        public String getGc() {
            return gc;
        }

        public String getMember() {
            return member;
        }

        public String getPay() {
            return pay;
        }

        public String getPay2() {
            return pay2;
        }

        public String getPay_new() {
            return pay_new;
        }
    }
}
