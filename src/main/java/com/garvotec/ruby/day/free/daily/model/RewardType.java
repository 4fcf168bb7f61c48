/*
 * Names the two kinds of reward an item can carry: coins or money.
 */
package com.garvotec.ruby.day.free.daily.model;

public enum RewardType {
    COIN, MONEY
}
