/*
 * Holds a status string and four int counters (album_times, chat_times, line_times and sns_times)
 * under a single data object; fields are filled by matching JSON key names.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserNumLook} (GET /api/home/times).
 */
public class UserNumLookEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        /**
         * Each counter is an int, so a missing key reads 0 rather than null.
         */
        private int album_times;
        private int chat_times;
        private int line_times;
        private int sns_times;

        public String getStatus() {
            return status;
        }

        public int getAlbum_times() {
            return album_times;
        }

        public int getChat_times() {
            return chat_times;
        }

        public int getLine_times() {
            return line_times;
        }

        public int getSns_times() {
            return sns_times;
        }
    }
}
