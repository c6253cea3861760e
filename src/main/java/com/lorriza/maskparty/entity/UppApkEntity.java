/*
 * Holds the update-check result under data: is_update and is_force kept as strings, a version
 * string, a download url and the update_content lines as a list. No values are converted after
 * parsing, so callers compare the flag strings themselves.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of the update check ({@code /api/app/update}), parsed by {@code MainActivity} with {@code GsonUtil}.
 */
public class UppApkEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_update;
        private String is_force;
        private String version;
        private String url;
        private List<String> update_content;

        public String getIs_update() {
            return is_update;
        }

        public String getIs_force() {
            return is_force;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getUpdate_content() {
            return update_content;
        }
    }
}
