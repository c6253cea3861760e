package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestMsgWalletList} (GET /api/message/wallet_list).
 */
public class MsgWalletListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Holds a result code and a list of entries, each with a user id, an avatar, a gender,
     * content, a shouyi value and a creation time, all kept as Strings.
     */
    public static class DataBean {
        private String user_id;
        private String avatar;
        private String gender;
        private String content;
        /**
         * shouyi is a String, so any sum or comparison over it needs parsing first; an unset value
         * reads null.
         */
        private String shouyi;
        private String created_at;

        public String getUser_id() {
            return user_id;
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

        public String getShouyi() {
            return shouyi;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
