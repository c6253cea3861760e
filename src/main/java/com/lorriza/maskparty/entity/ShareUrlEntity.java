/*
 * Holds code, message and one data object with title, content and url; fields are filled by
 * matching JSON key names, so data is null when the reply lacks it and must be checked before
 * reading url.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestShareUrl} (GET /api/share/link).
 */
public class ShareUrlEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
