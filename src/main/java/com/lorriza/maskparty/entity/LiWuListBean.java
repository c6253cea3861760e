/*
 * Holds a result code and a list of gifts, each with an id, a name, an image and an integer
 * amount.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestLiwuList} (GET /api/gift/list).
 */
public class LiWuListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries implement Serializable, so a single gift can be put into a Bundle or Intent extra on
     * its own; the outer class does not implement it.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String img;
        private int amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getAmount() {
            return amount;
        }
    }
}
