/*
 * Draws a quiz dollar reward from two JSON weights: scaleByRatio(0.1f), scaleByRatio(0.2f), or
 * zero.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarConfig implements Serializable {

    @SerializedName("p_one")
    private float pOne;

    @SerializedName("p_two")
    private float pTwo;

    @SerializedName("zero")
    private float zero;


    public float rollReward() {
        // The bands are strict and cumulative. With pOne 0.3 and pTwo 0.2, p=0.4 gives
        // scaleByRatio(0.2f) and p=0.6 gives 0. Whatever probability pOne and pTwo leave over
        // yields 0, whatever the zero field holds.
        double p = Math.random();

        if (pOne != 0 && p < pOne) {
            return RewardUtils.scaleByRatio(0.1f);
        }

        if (pTwo != 0 && p < MathUtils.sum(pOne, pTwo)) {
            return RewardUtils.scaleByRatio(0.2f);
        }

        return 0;
    }


    @Override
    public String toString() {

        return "QuizDollarConfig{" +
                "pOne=" + pOne +
                ", pTwo=" + pTwo +
                ", zero=" + zero +
                '}';
    }
}
