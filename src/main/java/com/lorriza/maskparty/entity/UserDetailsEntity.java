/*
 * Holds one user's profile under a single data object: identity and profile strings, label and
 * album lists, counts, per-feature price pairs and boolean unlock flags. The fields have no
 * setters and are filled by name from the JSON keys, so a renamed field silently stays at its
 * default. Nested AlbumBean rows are static and Serializable, so each can be serialized without
 * the outer reply.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestUserDetails} (GET /api/home/user_detail).
 */
public class UserDetailsEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Mixes types: most values are strings, counts and several prices are ints, and is_followed
     * and the is_unlock_ flags are booleans; an absent int key reads 0 and an absent boolean reads
     * false.
     */
    public static class DataBean {
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        /**
         * Age, height, weight and distance are all kept as text, so any arithmetic needs the
         * caller to parse them first.
         */
        private String age;
        private String city;
        private String height;
        private String weight;
        private String career;
        private String constellation;
        private String description;
        private String distance;
        private String status;
        private String user_status;
        private String is_online;
        private String hx;
        private String qq;
        private String wx;
        /**
         * A String here but an int in WalletAccountEntity, so the two balance values are not the
         * same type.
         */
        private String balance;
        /**
         * label and album are null, not empty, when their keys are missing, so loops over them
         * need a null check.
         */
        private List<String> label;
        private String expectation_text;
        private String activity_text;
        /**
         * int counts read 0 both when the server sends zero and when the key is absent, so this
         * type cannot tell those cases apart.
         */
        private int activity_count;
        private int update_count;
        private List<AlbumBean> album;
        /**
         * Each feature has a _pay and a _rmb pair: album and lianmai keep both as int, while chat
         * and sns keep _pay as a String and _rmb as an int.
         */
        private int album_pay;
        private int album_rmb;
        private String chat_pay;
        private int chat_rmb;
        private String sns_pay;
        private int sns_rmb;
        private int lianmai_pay;
        private int lianmai_rmb;
        /**
         * is_lm and is_img_delay are strings, not booleans, so callers compare their text.
         */
        private String is_lm;
        private String is_img_delay;
        /**
         * An int rather than a boolean, unlike the is_ flags below it.
         */
        private int is_show_album;
        /**
         * Java booleans: an absent key reads false, which looks the same as an explicit false from
         * the server.
         */
        private boolean is_followed;
        private boolean is_unlock_album;
        private boolean is_unlock_chat;
        private boolean is_unlock_new;
        private boolean is_unlock_sns;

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

        public String getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getCareer() {
            return career;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getDescription() {
            return description;
        }

        public String getDistance() {
            return distance;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getHx() {
            return hx;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public String getBalance() {
            return balance;
        }

        public List<String> getLabel() {
            return label;
        }

        public String getExpectation_text() {
            return expectation_text;
        }

        public String getActivity_text() {
            return activity_text;
        }

        public int getActivity_count() {
            return activity_count;
        }

        public int getUpdate_count() {
            return update_count;
        }

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public int getAlbum_pay() {
            return album_pay;
        }

        public int getAlbum_rmb() {
            return album_rmb;
        }

        public String getChat_pay() {
            return chat_pay;
        }

        public int getChat_rmb() {
            return chat_rmb;
        }

        public String getSns_pay() {
            return sns_pay;
        }

        public int getSns_rmb() {
            return sns_rmb;
        }

        public int getLianmai_pay() {
            return lianmai_pay;
        }

        public int getLianmai_rmb() {
            return lianmai_rmb;
        }

        public String getIs_lm() {
            return is_lm;
        }

        public String getIs_img_delay() {
            return is_img_delay;
        }

        public int getIs_show_album() {
            return is_show_album;
        }

        public boolean isIs_followed() {
            return is_followed;
        }

        public boolean isIs_unlock_album() {
            return is_unlock_album;
        }

        public boolean isIs_unlock_chat() {
            return is_unlock_chat;
        }

        public boolean isIs_unlock_new() {
            return is_unlock_new;
        }

        public boolean isIs_unlock_sns() {
            return is_unlock_sns;
        }

        /**
         * In each album entry, status, is_pay and is_unlock are ints, while the outer DataBean's
         * unlock flags are booleans; gold is text.
         */
        public static class AlbumBean implements Serializable {
            private String id;
            private String user_img;
            private int status;
            private int is_pay;
            private int is_unlock;
            private String gold;
            private String ss;

            public String getId() {
                return id;
            }

            public String getUser_img() {
                return user_img;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_pay() {
                return is_pay;
            }

            public int getIs_unlock() {
                return is_unlock;
            }

            public String getGold() {
                return gold;
            }

            public String getSs() {
                return ss;
            }
        }
    }
}
