package com.lorriza.maskparty.entity;

import java.util.List;

/**
 * Reply of {@code requestUserGoal} (GET /api/user/goal).
 */
public class UserGoalEntity {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
