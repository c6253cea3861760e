package com.lorriza.maskparty.entity;

/**
 * Reply of {@code requestParticipate} (GET /api/home/activity_due): the same event rows as
 * {@link MyMoveAboutEntity}.
 */
public class ParticipateEntity extends MyMoveAboutEntity {
}
