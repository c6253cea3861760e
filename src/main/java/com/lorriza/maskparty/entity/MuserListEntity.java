/*
 * Holds a result code and a list of entries, each with ids, author name, avatar, gender, status,
 * text, a creation time, an image list, a thumb_list of strings and two counters. The shape
 * matches MyDtListEntity, except that images sit under updates_img and is_prohibit_comment has no
 * setter.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestMUserDtPhotoList} (GET /api/home/user_detail/updates/list).
 */
public class MuserListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String updates_id;
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        private String status;
        private String des;
        private String created_at;
        /**
         * Images are ImgBean objects that each hold a url, while thumb_list is plain strings, so a
         * picture is read with getUpdates_img().get(i).getUrl().
         */
        private List<ImgBean> updates_img;
        private List<String> thumb_list;
        /**
         * thumb_num is its own stored field, not derived from thumb_list.size(), so the two can
         * differ.
         */
        private int thumb_num;
        private int comment_num;
        private int is_prohibit_comment;

        public String getUpdates_id() {
            return updates_id;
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

        public String getDes() {
            return des;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<ImgBean> getUpdates_img() {
            return updates_img;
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

        public int getIs_prohibit_comment() {
            return is_prohibit_comment;
        }

        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
