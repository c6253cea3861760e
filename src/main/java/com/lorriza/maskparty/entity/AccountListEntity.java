/*
 * Holds the account list reply: a status code and a list of entries, each with ready-made texts
 * for the action and the amount, a creation time, a flag and a nested target with id, avatar and
 * gender.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestAccountList} (GET /api/account/list).
 */
public class AccountListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String action_text;
        private String amount_text;
        private String created_at;
        /**
         * A boolean read through isAction_info; it reads false when absent.
         */
        private boolean action_info;
        /**
         * Null unless the entry carries a target, so callers check it before reading id, avatar or
         * gender.
         */
        private TargetInfoBean target_info;

        public String getAction_text() {
            return action_text;
        }

        public String getAmount_text() {
            return amount_text;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isAction_info() {
            return action_info;
        }

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public static class TargetInfoBean {
            private String id;
            private String avatar;
            private String gender;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }
        }
    }
}
