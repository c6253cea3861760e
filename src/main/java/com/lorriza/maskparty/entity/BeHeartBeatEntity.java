/*
 * Holds a user list reply: a status code, the server's message and a list of entries, each with an
 * id, avatar, username and creation time.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestHeartBeatInfo} (GET /api/user/follow/list).
 */
public class BeHeartBeatEntity {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All entry fields are strings, the id included; a missing one reads null.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String username;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
