package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestDtDelete} (POST /api/updates/destroy).
 */
public class DtDeleteEntity {
}
