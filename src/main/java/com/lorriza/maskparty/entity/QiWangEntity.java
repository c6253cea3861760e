/*
 * Carries a list of rows, each pairing an id with its expectation text, beside a status code; the
 * fields are filled by matching JSON key names.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestQiWang} (GET /api/user/expectation).
 */
public class QiWangEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String expectation;

        public String getId() {
            return id;
        }

        public String getExpectation() {
            return expectation;
        }
    }
}
