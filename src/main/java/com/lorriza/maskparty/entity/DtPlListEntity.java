/*
 * Holds a comment list reply: a status code and a list of comments, each with its writer's name,
 * avatar, gender and status plus the content and creation time.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestDtPingLunList} (GET /api/updates/comment_list).
 */
public class DtPlListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field here is a string and reads null when absent; a comment carries no id field, so
     * this reply alone can't address one entry.
     */
    public static class DataBean {
        private String username;
        private String avatar;
        private String gender;
        private String status;
        private String content;
        private String created_at;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
