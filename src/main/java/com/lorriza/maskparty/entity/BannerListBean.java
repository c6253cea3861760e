/*
 * Holds the banner reply: a status code and a list of entries, each pairing an image with a url.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestBannerList} (GET /api/activity/banner).
 */
public class BannerListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns null when no list was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
