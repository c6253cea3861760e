/*
 * Holds the category list reply: a status code and a list of entries, each with an id, a name and
 * an image, all strings read only through getters.
 */
package com.lorriza.maskparty.base;

import java.util.List;

/**
 * Reply of {@code requestCategoryList} (GET /api/activity/category).
 */
public class CategoryBean {
    private int code;
    /**
     * Stays null if the reply carried no list, so callers check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String category_id;
        private String category_name;
        private String category_img;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_img() {
            return category_img;
        }
    }
}
