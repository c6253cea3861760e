/*
 * Holds a user list reply whose data wraps the list in an object beside a VIP status flag, so
 * callers go through getData before getFollow_user_list. Each listed user has an id, avatar,
 * username, creation time and two int fields.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestBeHeartBeatInfo} (GET /api/user/followed/list).
 */
public class BeXinDongEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean vip_status;
        private List<FollowUserListBean> follow_user_list;

        public boolean isVip_status() {
            return vip_status;
        }

        public List<FollowUserListBean> getFollow_user_list() {
            return follow_user_list;
        }

        public static class FollowUserListBean {
            private String id;
            private String avatar;
            private String username;
            private String created_at;
            /**
             * Gender here is an int, unlike the string gender in the other user entries of these
             * replies, so comparisons use numbers.
             */
            private int gender;
            /**
             * Read through getIsMutualFollow; it reads 0 when absent.
             */
            private int isMutualFollow;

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

            public int getGender() {
                return gender;
            }

            public int getIsMutualFollow() {
                return isMutualFollow;
            }
        }
    }
}
