/*
 * Holds the package list reply: a status code and a list of packages, each with an id, an amount
 * and a payment, all as strings.
 */
package com.lorriza.maskparty.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of {@code requestChargeList} (GET /api/charge/list_package).
 */
public class ChargeListEntity {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the entries implement Serializable, so one package can travel in a Bundle; the outer
     * reply cannot.
     */
    public static class DataBean implements Serializable {
        private String package_id;
        private String amount;
        private String payment;

        public String getPackage_id() {
            return package_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayment() {
            return payment;
        }
    }
}
