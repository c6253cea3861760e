/*
 * Holds a list of activity rows under data, each with its poster's fields, city, category_id,
 * period, activity_at, des, list fields and three counters. The fields are filled by name from the
 * JSON keys and read only through getters, and lists come back null, not empty, when a key is
 * absent.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestUserDesHdList} (GET /api/home/user_detail/activity/list).
 */
public class UserMoveAboutEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String activity_id;
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        private String status;
        private String city;
        private String category_id;
        private String period;
        private String activity_at;
        private String des;
        private String created_at;
        /**
         * date_goal and thumb_list are plain string lists, while activity_img wraps each url in an
         * ImgBean, so an image url is read as getActivity_img().get(i).getUrl().
         */
        private List<String> date_goal;
        private List<ImgBean> activity_img;
        private List<String> thumb_list;
        /**
         * thumb_num, comment_num and due_num are separate ints that nothing here ties to the
         * lists, so a thumb_num of 5 can sit beside a shorter thumb_list.
         */
        private int thumb_num;
        private int comment_num;
        private int due_num;
        /**
         * is_stop is a String while is_prohibit_comment is an int, so callers check the two flags
         * in different ways.
         */
        private String is_stop;
        private int is_prohibit_comment;

        public String getActivity_id() {
            return activity_id;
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

        public String getStatus() {
            return status;
        }

        public String getCity() {
            return city;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getPeriod() {
            return period;
        }

        public String getActivity_at() {
            return activity_at;
        }

        public String getDes() {
            return des;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<String> getDate_goal() {
            return date_goal;
        }

        public List<ImgBean> getActivity_img() {
            return activity_img;
        }

        public List<String> getThumb_list() {
            return thumb_list;
        }

        public int getThumb_num() {
            return thumb_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getDue_num() {
            return due_num;
        }

        public String getIs_stop() {
            return is_stop;
        }

        public int getIs_prohibit_comment() {
            return is_prohibit_comment;
        }

        /**
         * Wraps the url in an object because each activity_img element must be a JSON object with
         * a url key to map onto this class.
         */
        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
