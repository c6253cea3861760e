package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestHdDelete} (POST /api/activity/destroy).
 */
public class HdDeleteEntity {
}
