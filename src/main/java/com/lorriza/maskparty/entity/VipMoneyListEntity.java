/*
 * Holds a list of priced rows under data. Both member list requests parse into this one type, so
 * their rows must share these keys. Fields are filled by name and read only through getters.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestVipMoneyList} (GET /api/member/list), {@code requestVipMoneyList2} (GET /api/member_package/list).
 */
public class VipMoneyListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * price is text while origin_price is an int, so comparing them needs parsing; likewise
         * gold and gold_offer are strings and ishot is an int.
         */
        private String price;
        private int origin_price;
        private String gold;
        private String gold_offer;
        private String desc;
        private int ishot;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public int getOrigin_price() {
            return origin_price;
        }

        public String getGold() {
            return gold;
        }

        public String getGold_offer() {
            return gold_offer;
        }

        public String getDesc() {
            return desc;
        }

        public int getIshot() {
            return ishot;
        }
    }
}
