/*
 * Holds the payment reply as a status code, a message and the data returned as one plain string
 * rather than a nested object.
 */
package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestAliPaly} (POST /api/pay/ali_pay).
 */
public class AlipayEntity {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
