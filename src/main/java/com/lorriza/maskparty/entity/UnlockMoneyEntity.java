/*
 * Parses a reply nested two levels deep: code and message at the top, then data as a wrapper whose
 * own data key holds rows with user_img, status and ss strings.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestUnlockPay} (POST /api/home/unlock/pay).
 */
public class UnlockMoneyEntity {
    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanX getData() {
        return data;
    }

    /**
     * A wrapper object, so the rows are reached as getData().getData(); either level is null when
     * its key is missing.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String user_img;
            private String status;
            private String ss;

            public String getUser_img() {
                return user_img;
            }

            public String getStatus() {
                return status;
            }

            public String getSs() {
                return ss;
            }
        }
    }
}
