/*
 * Holds code, message and one account record of eight string fields ending in is_fill_detail; with
 * no setters, the parser fills each field whose name equals a JSON key.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestLoginBindWx} (POST /api/user/bind/wx).
 */
public class RegistEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Has the same eight keys as WxLoginRequestEntity.DataBean but none of its three boolean
     * flags, so code reading either type can use the same getter names for these keys.
     */
    public static class DataBean {
        private String user_id;
        private String user_name;
        private String user_password;
        private String token;
        private String mobile;
        private String sex;
        private String city;
        private String is_fill_detail;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_password() {
            return user_password;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getCity() {
            return city;
        }

        public String getIs_fill_detail() {
            return is_fill_detail;
        }
    }
}
