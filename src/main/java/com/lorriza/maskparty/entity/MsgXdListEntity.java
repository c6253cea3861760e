/*
 * Holds a result code and a data object whose follow_user_list holds entries with a user id, name,
 * avatar, gender and creation time.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestMsgFollowList} (GET /api/message/follow_list).
 */
public class MsgXdListEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list sits inside data rather than being data itself, so callers reach it through
         * getData().getFollow_user_list(), and both steps default to null.
         */
        private List<FollowUserListBean> follow_user_list;

        public List<FollowUserListBean> getFollow_user_list() {
            return follow_user_list;
        }

        public static class FollowUserListBean {
            private String user_id;
            private String username;
            private String avatar;
            private String gender;
            /**
             * created_at is kept as text; turning it into a time is left to callers.
             */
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

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
