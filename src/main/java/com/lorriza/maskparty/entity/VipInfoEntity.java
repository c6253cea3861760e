/*
 * Holds the member summary under data: username, avatar and balance strings, an is_vip string, a
 * vip_status boolean and a preformatted vip_deadline_format string, all filled by JSON key name.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestVipInfo} (GET /api/member/show).
 */
public class VipInfoEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String avatar;
        private String balance;
        /**
         * is_vip and vip_status differ in type: is_vip is text to compare, while vip_status is a
         * boolean that reads false when absent.
         */
        private String is_vip;
        private boolean vip_status;
        private String vip_deadline_format;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public boolean isVip_status() {
            return vip_status;
        }

        public String getVip_deadline_format() {
            return vip_deadline_format;
        }
    }
}
