/*
 * Holds the payment parameters returned for an order under data: appid, partnerid, prepayid,
 * package, noncestr, timestamp and sign, all as strings filled by JSON key name.
 */
package com.lorriza.maskparty.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of {@code requestWxPaly} (POST /api/pay/wechat_pay).
 */
public class WxPlayEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps the
         * JSON key package onto it; without the annotation, packageX stays null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, so it is read as text and no numeric conversion happens here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
