/*
 * Holds a list of user entries, each with an id, a username, an avatar and a gender kept as plain
 * strings and read through getters only.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestHxUserList} (POST /api/chat/user/list).
 */
public class HxUserListEntity {
    /**
     * Defaults to null, and getData returns this same list rather than a copy, so a caller's
     * changes to it show up here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;
        private String avatar;
        private String gender;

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
    }
}
