/*
 * Holds the account under data: an int balance, a balance_withdraw string, an is_zhifubao boolean
 * and the zhifubao string, all filled by JSON key name.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestGetWallAccount} (GET /api/account/show).
 */
public class WalletAccountEntity {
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
         * An int, so a missing key reads 0.
         */
        private int balance;
        private String balance_withdraw;
        private boolean is_zhifubao;
        private String zhifubao;

        public int getBalance() {
            return balance;
        }

        public String getBalance_withdraw() {
            return balance_withdraw;
        }

        public boolean isIs_zhifubao() {
            return is_zhifubao;
        }

        public String getZhifubao() {
            return zhifubao;
        }
    }
}
