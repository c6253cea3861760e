/*
 * Holds one user record under data, with id, username, avatar, gender and mobile as strings;
 * unlike most replies here it declares no code field, so a status key in the JSON is not kept.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserInfoByPhone} (GET /api/user/friend_show).
 */
public class UserInfoByPhoneEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;
        private String avatar;
        private String gender;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
