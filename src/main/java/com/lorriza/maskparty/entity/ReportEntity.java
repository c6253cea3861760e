/*
 * Report reasons come as a plain string list under data, beside the code; data is null if that key
 * is absent.
 */
package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestReport} (GET /api/user/report/reason).
 */
public class ReportEntity {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
