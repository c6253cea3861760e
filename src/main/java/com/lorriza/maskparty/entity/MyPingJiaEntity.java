/*
 * Holds a code and a list of rows, each pairing an eval string with an int num; the fields have no
 * setters and are filled by matching JSON key names.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestMyPjList} (GET /api/user/evaluation/show).
 */
public class MyPingJiaEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static and Serializable, so a single row can be serialized without its enclosing reply.
     */
    public static class DataBean implements Serializable {
        private String eval;
        private int num;

        public String getEval() {
            return eval;
        }

        public int getNum() {
            return num;
        }
    }
}
