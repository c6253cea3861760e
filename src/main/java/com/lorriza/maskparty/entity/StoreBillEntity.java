/*
 * Holds code, message and a data object whose only field is the order_id string; fields are filled
 * by matching JSON key names, and data stays null if it is absent.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestStoreBill} (POST /api/pay/store).
 */
public class StoreBillEntity {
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
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
