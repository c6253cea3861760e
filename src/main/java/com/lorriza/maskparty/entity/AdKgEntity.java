/*
 * Holds the switch check reply: a status code and one data object of five boolean switches, each
 * read through an is-getter.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestAdCheck} (GET /api/switch/check).
 */
public class AdKgEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every switch reads false when absent, and getData itself is null if the reply had no data
     * object, so callers check both.
     */
    public static class DataBean {
        private boolean banner;
        private boolean excitation;
        private boolean flag;
        private boolean fullad;
        private boolean info;

        public boolean isBanner() {
            return banner;
        }

        public boolean isExcitation() {
            return excitation;
        }

        public boolean isFlag() {
            return flag;
        }

        public boolean isFullad() {
            return fullad;
        }

        public boolean isInfo() {
            return info;
        }
    }
}
