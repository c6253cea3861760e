/*
 * Holds a result code and a data object with an is_alert marker kept as a String and an integer
 * times count that reads 0 when unset.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestLookUserNum} (GET /api/user/view_times).
 */
public class LookUserNumEntitiy {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_alert;
        private int times;

        public String getIs_alert() {
            return is_alert;
        }

        public int getTimes() {
            return times;
        }
    }
}
