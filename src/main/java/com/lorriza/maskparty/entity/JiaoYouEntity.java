/*
 * Holds a result code and a list of categories, each an id and a display name kept as strings and
 * read through getters only.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestJiaoYou} (GET /api/user/activity).
 */
public class JiaoYouEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a String, so comparing it with a numeric id needs a conversion.
         */
        private String id;
        private String category_name;

        public String getId() {
            return id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
