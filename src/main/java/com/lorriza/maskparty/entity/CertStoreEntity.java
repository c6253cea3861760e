/*
 * Holds the cert store reply: a status code and one data object with a boolean status, a uuid
 * string and a message.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestCertStore} (POST /api/cert/store).
 */
public class CertStoreEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads false when absent, as when the reply had no status in data.
         */
        private boolean cert_status;
        private String uuid;
        private String msg;

        public boolean isCert_status() {
            return cert_status;
        }

        public String getUuid() {
            return uuid;
        }

        public String getMsg() {
            return msg;
        }
    }
}
