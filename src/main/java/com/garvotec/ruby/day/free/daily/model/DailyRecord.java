/*
 * Serializable holder pairing a daily start time with a reward value and a flag for a doubled
 * reward; all its fields are public and mutable.
 */
package com.garvotec.ruby.day.free.daily.model;

import java.io.Serializable;

public class DailyRecord implements Serializable{

    public long dailyStartTime;
    public int rewardValue;
    public boolean doubleReward;

    public DailyRecord(long dailyStartTime, int rewardValue, boolean doubleReward) {
        this.dailyStartTime = dailyStartTime;
        this.rewardValue = rewardValue;
        this.doubleReward = doubleReward;
    }
}
