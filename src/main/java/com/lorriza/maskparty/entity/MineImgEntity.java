/*
 * Holds a result code and a list of photo entries with an id, an image, a status, a pay flag and
 * an update time. Status and update time have setters, so an entry can be changed in place.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestMineImg} (GET /api/user/user_photo/list).
 */
public class MineImgEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries are Serializable, so one can go into a Bundle or Intent extra. Once one has been
     * serialized, setStatus and setUpdated_at change only the copy they are called on.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String user_img;
        private int status;
        private int is_pay;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getUser_img() {
            return user_img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
