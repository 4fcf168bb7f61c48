/*
 * Holds fourteen tiers of CardDollarConfig, which Gson parses from step_one through step_fourteen,
 * and picks one from the money total in CacheStore. Unlike the coin version, each bound is
 * RewardUtils.scaleByRatio applied to a constant rather than a fixed number, so the bounds follow
 * whatever that method computes. ConfigStorage.loadCardDollarConfig builds the object from the
 * JSON stored from scratch_card_dollar_config_v3.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardDollarAllConfig implements Serializable {

    /**
     * A step key absent from the JSON leaves its field null, and pickStep returns that null for
     * the matching band.
     */
    @SerializedName("step_one")
    private CardDollarConfig stepOne;

    @SerializedName("step_two")
    private CardDollarConfig stepTwo;

    @SerializedName("step_three")
    private CardDollarConfig stepThree;

    @SerializedName("step_four")
    private CardDollarConfig stepFour;

    @SerializedName("step_five")
    private CardDollarConfig stepFive;

    @SerializedName("step_six")
    private CardDollarConfig stepSix;

    @SerializedName("step_seven")
    private CardDollarConfig stepSeven;

    @SerializedName("step_eight")
    private CardDollarConfig stepEight;

    @SerializedName("step_nine")
    private CardDollarConfig stepNine;

    @SerializedName("step_ten")
    private CardDollarConfig stepTen;

    @SerializedName("step_eleven")
    private CardDollarConfig stepEleven;

    @SerializedName("step_twelve")
    private CardDollarConfig stepTwelve;

    @SerializedName("step_thirteen")
    private CardDollarConfig stepThirteen;

    @SerializedName("step_fourteen")
    private CardDollarConfig stepFourteen;


    /**
     * Compares the float total against thirteen scaled bounds in order and returns the first tier
     * whose bound is at or above the total. scaleByRatio is called once per check, so up to
     * thirteen times per pick. The constants rise from 4 to 19, and the order of the checks
     * follows them.
     */
    public CardDollarConfig pickStep() {
        float curDollarFloat = CacheStore.getTotalMoneyValue();
        // The comparison is inclusive, so a total exactly equal to a bound gets the lower tier.
        if (curDollarFloat <= RewardUtils.scaleByRatio(4)) {
            return stepOne;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(5)) {
            return stepTwo;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(6)) {
            return stepThree;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(7)) {
            return stepFour;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(8)) {
            return stepFive;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(9)) {
            return stepSix;
        }
        // Between 9 and 10 the constants step by smaller amounts, 9.5f and then 9.9f, so
        // stepSeven, stepEight and stepNine cover narrower bands. For example, a total above
        // scaleByRatio(9.5f) and no higher than scaleByRatio(9.9f) gives stepEight.
        if (curDollarFloat <= RewardUtils.scaleByRatio(9.5f)) {
            return stepSeven;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(9.9f)) {
            return stepEight;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(10)) {
            return stepNine;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(12)) {
            return stepTen;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(15)) {
            return stepEleven;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(18)) {
            return stepTwelve;
        }
        if (curDollarFloat <= RewardUtils.scaleByRatio(19)) {
            return stepThirteen;
        }
        // Reached when the total exceeds scaleByRatio(19), and also when the total is NaN, since
        // every comparison with NaN is false.
        return stepFourteen;
    }

    @Override
    public String toString() {
        return "CardDollarAllConfig{" +
                "stepOne=" + stepOne +
                ", stepTwo=" + stepTwo +
                ", stepThree=" + stepThree +
                ", stepFour=" + stepFour +
                ", stepFive=" + stepFive +
                ", stepSix=" + stepSix +
                ", stepSeven=" + stepSeven +
                ", stepEight=" + stepEight +
                ", stepNine=" + stepNine +
                ", stepTen=" + stepTen +
                ", stepEleven=" + stepEleven +
                ", stepTwelve=" + stepTwelve +
                ", stepThirteen=" + stepThirteen +
                ", stepFourteen=" + stepFourteen +
                '}';
    }
}
