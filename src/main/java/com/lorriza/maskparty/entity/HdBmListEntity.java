/*
 * Holds the due list reply: a status code and a list of users, each with identity, avatar, gender,
 * hx_username, chat_status and due_img strings and a creation time.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestHdBmList} (GET /api/activity/due).
 */
public class HdBmListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All eight fields are strings with getters only; an entry missing one reads null there.
     */
    public static class DataBean {
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        private String hx_username;
        /**
         * chat_status is a string, so callers compare its text rather than a number; it reads null
         * when absent.
         */
        private String chat_status;
        private String due_img;
        private String created_at;

        public String getUser_id() {
            return user_id;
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

        public String getHx_username() {
            return hx_username;
        }

        public String getChat_status() {
            return chat_status;
        }

        public String getDue_img() {
            return due_img;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
