/*
 * Holds a result code and a list of packages, each with an id and a gold value, both kept as
 * Strings.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestMoneyList} (GET /api/me/album_price_setting).
 */
public class MoneyListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String package_id;
        /**
         * gold is a String, so any numeric use needs parsing first.
         */
        private String gold;

        public String getPackage_id() {
            return package_id;
        }

        public String getGold() {
            return gold;
        }
    }
}
