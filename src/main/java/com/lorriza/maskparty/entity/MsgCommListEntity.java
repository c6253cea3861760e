/*
 * Holds a result code and a list of message entries. Each entry names the sender by id, name,
 * avatar and gender and carries content and a creation time.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestCommList} (GET /api/message/comment_list).
 */
public class MsgCommListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * type is an int while type_id is a String. The class pairs them but defines no set of
         * type values, so how to read type_id depends on what type holds.
         */
        private int type;
        private String type_id;
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        private String content;
        private String created_at;

        public int getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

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

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
