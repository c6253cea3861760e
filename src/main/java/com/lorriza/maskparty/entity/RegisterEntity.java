package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserRegister} (POST /api/user/user_detail).
 */
public class RegisterEntity {
}
