/*
 * Holds a feed reply: a status code and a list of entries, each one item of a multi-type list. An
 * entry carries its author, place, timing, text, images and counters. getItemType hands the
 * entry's type field to the adapter, so one list can show several layouts. Only
 * is_prohibit_comment has a setter, so a screen can change that flag on an item it already holds.
 */
package com.lorriza.maskparty.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Reply of {@code requestSquareInfo} (GET /api/activity/feed), {@code requestClassSquareInfo} (GET /api/activity/list).
 */
public class SquareInfoBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        /**
         * Read both by getType and by getItemType; it reads 0 when absent, which the adapter then
         * treats as item type 0.
         */
        private int type;
        private String id;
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
         * The date list holds plain strings, while images come as ImgBean objects whose url is
         * read one level down.
         */
        private List<String> date_goal;
        private List<ImgBean> img;
        private int thumb_num;
        private int comment_num;
        private int due_num;
        /**
         * is_thumb, is_stop and is_prohibit_comment are ints, not booleans, so callers compare
         * them to numbers; each reads 0 when absent.
         */
        private int is_thumb;
        private int is_stop;
        private int is_prohibit_comment;

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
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

        public List<ImgBean> getImg() {
            return img;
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
         * The only setter in the class; it changes the comment flag on the entry in place, so
         * anything holding the same entry sees the change.
         */
        public void setIs_prohibit_comment(int is_prohibit_comment) {
            this.is_prohibit_comment = is_prohibit_comment;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public static class ImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
