/*
 * Holds a result code and a data object with one integer flag, is_lm, which reads 0 whenever it is
 * unset.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestLianMaiStatus} (GET /api/user/lianmai).
 */
public class LianMaiStatusEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_lm;

        public int getIs_lm() {
            return is_lm;
        }
    }
}
