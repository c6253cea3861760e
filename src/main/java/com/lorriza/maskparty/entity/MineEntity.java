/*
 * Holds a result code and one profile record. The record has text fields, contact fields,
 * expectation and activity values each paired with a _text variant, follow and content counters,
 * and several flags. Every field is read-only through its getter, and nothing in the class derives
 * one field from another.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestMineInfo} (GET /api/me/user/detail).
 */
public class MineEntity {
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
         * Birthday, height and weight are Strings, not numbers, so they come back exactly as
         * given, and any unit or format is the caller's to handle.
         */
        private String username;
        private String avatar;
        private String sex;
        private String mobile;
        private String birthday;
        private String height;
        private String weight;
        private String city;
        private String career;
        private String constellation;
        private String des;
        private String qq;
        private String wx;
        /**
         * expectation and activity each have a paired _text field; the class keeps the two apart
         * and does not build one from the other.
         */
        private String expectation;
        private String expectation_text;
        private String activity;
        private String activity_text;
        /**
         * The four counts are ints that read 0 when unset, so a zero count and a missing one look
         * the same.
         */
        private int activity_count;
        private int follow_count;
        private int followed_count;
        private int updates_count;
        /**
         * burn_img_num and is_show_album are Strings, is_lianmai and is_push are ints, and is_vip
         * is a boolean. Each flag must be tested with its own type, for example equals for
         * is_show_album but == for is_push.
         */
        private String burn_img_num;
        private String is_show_album;
        private int is_lianmai;
        private int is_push;
        private boolean is_vip;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCity() {
            return city;
        }

        public String getCareer() {
            return career;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getDes() {
            return des;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public String getExpectation() {
            return expectation;
        }

        public String getExpectation_text() {
            return expectation_text;
        }

        public String getActivity() {
            return activity;
        }

        public String getActivity_text() {
            return activity_text;
        }

        public int getActivity_count() {
            return activity_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFollowed_count() {
            return followed_count;
        }

        public int getUpdates_count() {
            return updates_count;
        }

        public String getBurn_img_num() {
            return burn_img_num;
        }

        public String getIs_show_album() {
            return is_show_album;
        }

        public int getIs_lianmai() {
            return is_lianmai;
        }

        public int getIs_push() {
            return is_push;
        }

        public boolean isIs_vip() {
            return is_vip;
        }
    }
}
