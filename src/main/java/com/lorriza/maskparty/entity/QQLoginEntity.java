package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestUserIsLoginOnQQ} (POST /api/user/login/qq): the same as the WeChat login's
 * {@link WxLoginRequestEntity}.
 */
public class QQLoginEntity extends WxLoginRequestEntity {
}
