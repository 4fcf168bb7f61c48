/*
 * Serializable Gson model holding the single "reward_shield" int, which stays 0 when the key is
 * absent.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiConfigModel implements Serializable {

    @SerializedName("reward_shield")
    private int rewardShield;


    public int getRewardShield() {
        return rewardShield;
    }

    @Override
    public String toString() {
        return "ApiConfigModel{" +
                "rewardShield=" + rewardShield +
                '}';
    }
}
