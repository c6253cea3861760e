/*
 * Holds the black list reply: a status code and a list of users, each with an id, avatar and
 * username.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestBlackListInfo} (GET /api/user/black/list).
 */
public class BlackEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns null when no list was set, so a missing list needs a check apart from an empty one.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String avatar;
        private String username;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }
}
