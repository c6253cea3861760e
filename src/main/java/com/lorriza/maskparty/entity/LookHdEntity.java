/*
 * Describes one activity and the users listed against it. data holds an ActivityBean with its
 * text, ids, date goals, image list, counters and flags, plus a list of ThumbBean entries with
 * each user's name, avatar, gender, status and time. Every field is read through a getter. The
 * only writable field is is_prohibit_comment, so it can change in place without building a new
 * object.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestLookHd} (GET /api/activity/detail), {@code requestHdSignList} (GET /api/activity/due).
 */
public class LookHdEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ActivityBean activity;
        /**
         * thumb is a separate list from ActivityBean's thumb_num counter; nothing in the class
         * keeps the list size and the counter equal.
         */
        private List<ThumbBean> thumb;

        public ActivityBean getActivity() {
            return activity;
        }

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public static class ActivityBean {
            private String activity_id;
            private String username;
            private String avatar;
            private String gender;
            private String status;
            private String city;
            private String category_id;
            private String time;
            private String des;
            private String created_at;
            /**
             * date_goal is a list of plain strings, while activity_img wraps each address in an
             * ImgBean, so a picture is read with getActivity_img().get(i).getUrl().
             */
            private List<String> date_goal;
            private List<ImgBean> activity_img;
            /**
             * These counters and flags are ints that read 0 when unset. status, by contrast, is a
             * String, and status_activity is a separate int.
             */
            private int thumb_num;
            private int comment_num;
            private int due_num;
            private int is_thumb;
            private int is_stop;
            private int is_prohibit_comment;
            private int status_activity;

            public String getActivity_id() {
                return activity_id;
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

            public String getTime() {
                return time;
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

            public int getThumb_num() {
                return thumb_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getDue_num() {
                return due_num;
            }

            public int getIs_thumb() {
                return is_thumb;
            }

            public int getIs_stop() {
                return is_stop;
            }

            public int getIs_prohibit_comment() {
                return is_prohibit_comment;
            }

            /**
             * This is the only setter in the file. It changes this object's value alone and sends
             * or saves nothing.
             */
            public void setIs_prohibit_comment(int is_prohibit_comment) {
                this.is_prohibit_comment = is_prohibit_comment;
            }

            public int getStatus_activity() {
                return status_activity;
            }

            /**
             * Each image is an object holding one url string, so a non-null ImgBean can still
             * return a null url when that field is unset.
             */
            public static class ImgBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Entry of the thumb list: the user's id, name, avatar, gender, status and creation time
         * are all kept as strings.
         */
        public static class ThumbBean {
            private String id;
            private String username;
            private String avatar;
            private String gender;
            private String status;
            private String created_at;

            public String getId() {
                return id;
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

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
