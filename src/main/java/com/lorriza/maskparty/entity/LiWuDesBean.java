package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestLiWuDes} (GET /api/gift/show).
 */
public class LiWuDesBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
