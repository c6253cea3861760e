/*
 * Holds a result code, a message and a list of user cards. Each card has an id, name, avatar,
 * gender, age, city, career, constellation, distance, status, online marker and album count. Only
 * age is numeric; everything else, counts and flags included, is kept as a String.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestUserList} (GET /api/home/user_list3).
 */
public class MainListEntity {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String username;
        private String avatar;
        private String gender;
        /**
         * age is an int and reads 0 when unset, so 0 cannot tell a missing age from a zero one.
         */
        private int age;
        private String city;
        private String career;
        private String constellation;
        /**
         * distance, is_online and album_num are Strings, so any arithmetic or numeric comparison
         * on them needs parsing first.
         */
        private String distance;
        private String status;
        private String is_online;
        private String album_num;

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

        public int getAge() {
            return age;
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

        public String getDistance() {
            return distance;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_online() {
            return is_online;
        }

        public String getAlbum_num() {
            return album_num;
        }
    }
}
