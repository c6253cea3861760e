package com.lorriza.maskparty.entity;

/**
 * Element type of {@code SquareFragment.dataGz}; nothing is read from it.
 */
public class MySquareBean {
}
