package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserLocal} (POST /api/user/location).
 */
public class UserLocalEntity {
}
