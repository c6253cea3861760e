/*
 * Holds a list of system messages under data, each with an int type plus title, content and
 * created_at strings; fields are filled by matching JSON key names.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestSystemSmg} (GET /api/message/system_list).
 */
public class systemMsgEntity {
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
         * An int, so a row without a type key reads 0.
         */
        private int type;
        private String title;
        private String content;
        private String created_at;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
