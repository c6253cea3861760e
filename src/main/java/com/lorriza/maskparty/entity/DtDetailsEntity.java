/*
 * Holds one detail reply: a status code and a data object with two parts, the updates record and a
 * thumb list. The record carries author, status, text, creation time, images and int counters and
 * flags; the thumb list carries one user per entry with id, name, avatar and time. Callers reach
 * the record through getData().getUpdates(), and either step may return null.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestDtDetails} (GET /api/updates/detail).
 */
public class DtDetailsEntity {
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
         * The record holds no id of its own, only the author's user_id.
         */
        private UpdatesBean updates;
        private List<ThumbBean> thumb;

        public UpdatesBean getUpdates() {
            return updates;
        }

        public List<ThumbBean> getThumb() {
            return thumb;
        }

        public static class UpdatesBean {
            private String user_id;
            private String username;
            private String avatar;
            private String gender;
            private String status;
            private String des;
            private String created_at;
            /**
             * Images come as ImgBean objects here, read through getUrl, while DtListEntity carries
             * them as plain strings.
             */
            private List<ImgBean> updates_img;
            private int thumb_num;
            private int comment_num;
            private int is_thumb;
            private int is_prohibit_comment;
            /**
             * status_updates is an int kept apart from the string status field above; each has its
             * own getter.
             */
            private int status_updates;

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

            public int getThumb_num() {
                return thumb_num;
            }

            public int getComment_num() {
                return comment_num;
            }

            public int getIs_thumb() {
                return is_thumb;
            }

            public int getIs_prohibit_comment() {
                return is_prohibit_comment;
            }

            /**
             * The only setter in this reply; it changes the comment flag on the record in place,
             * so every holder of that record sees it.
             */
            public void setIs_prohibit_comment(int is_prohibit_comment) {
                this.is_prohibit_comment = is_prohibit_comment;
            }

            public int getStatus_updates() {
                return status_updates;
            }

            public static class ImgBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Each thumb entry is a user summary with string id, username, avatar and creation time; a
         * missing one reads null.
         */
        public static class ThumbBean {
            private String id;
            private String username;
            private String avatar;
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

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
