/*
 * Serializable record with a long ts, a float money and an int coin. Getters expose money and
 * coin, while ts appears only in toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryReward implements Serializable {

    @SerializedName("ts")
    private long ts;
    @SerializedName("money")
    private float money;
    @SerializedName("coin")
    private int coin;

    public float getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }

    @Override
    public String toString() {
        return "SecondaryReward{" +
                "ts=" + ts +
                ", money=" + money +
                ", coin=" + coin +
                '}';
    }
}
