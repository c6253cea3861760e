/*
 * Career choices come as a string list under data, next to code; a missing data key leaves it
 * null.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestUserCareer} (GET /api/user/career).
 */
public class UserCareerEntity {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
