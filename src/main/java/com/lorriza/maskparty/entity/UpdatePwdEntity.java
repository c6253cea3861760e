package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserPwd} (POST /api/user/reset_password).
 */
public class UpdatePwdEntity {
}
