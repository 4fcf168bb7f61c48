package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Eight lucky-coin tables, one per coin-balance tier. A key missing from the JSON leaves its field
 * null.
 */
public class LuckyCoinAllConfig implements Serializable {

    @SerializedName("step_one")
    private LuckyCoinConfig stepOne;

    @SerializedName("step_two")
    private LuckyCoinConfig stepTwo;

    @SerializedName("step_three")
    private LuckyCoinConfig stepThree;

    @SerializedName("step_four")
    private LuckyCoinConfig stepFour;

    @SerializedName("step_five")
    private LuckyCoinConfig stepFive;

    @SerializedName("step_six")
    private LuckyCoinConfig stepSix;

    @SerializedName("step_seven")
    private LuckyCoinConfig stepSeven;

    @SerializedName("step_eight")
    private LuckyCoinConfig stepEight;


    /**
     * Bounds are inclusive and ascending: 1000000 picks stepOne, 1000001 picks stepTwo, and
     * anything above 12000000 picks stepEight. These tiers differ from CardCoinAllConfig.pickStep,
     * so one balance can land on different step numbers in the two configs.
     */
    public LuckyCoinConfig pickLuckyStep() {
        int curValue = CacheStore.getTotalCoinValue();
        if (curValue <= 1000000) return stepOne;
        if (curValue <= 3000000) return stepTwo;
        if (curValue <= 5000000) return stepThree;
        if (curValue <= 8000000) return stepFour;
        if (curValue <= 9000000) return stepFive;
        if (curValue <= 10000000) return stepSix;
        if (curValue <= 12000000) return stepSeven;
        return stepEight;
    }

    @Override
    public String toString() {
        return "LuckyCoinAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                '}';
    }
}
