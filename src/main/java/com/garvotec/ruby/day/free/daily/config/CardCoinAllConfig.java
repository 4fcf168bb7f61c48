/*
 * Holds thirteen tiers of CardCoinConfig, which Gson parses from a JSON object with keys step_one
 * through step_thirteen, and picks one tier from the coin total in CacheStore.
 * ConfigStorage.loadCardCoinConfig builds it from the JSON that RemoteConfigManager saved from
 * scratch_card_coin_config_new, and callers then use pickStep to get the tier for the current
 * total.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardCoinAllConfig implements Serializable {

    /**
     * A step key missing from the JSON leaves its field null, and pickStep then returns null for
     * totals that fall in that tier.
     */
    @SerializedName("step_one")
    private CardCoinConfig stepOne;

    @SerializedName("step_two")
    private CardCoinConfig stepTwo;

    @SerializedName("step_three")
    private CardCoinConfig stepThree;

    @SerializedName("step_four")
    private CardCoinConfig stepFour;

    @SerializedName("step_five")
    private CardCoinConfig stepFive;

    @SerializedName("step_six")
    private CardCoinConfig stepSix;

    @SerializedName("step_seven")
    private CardCoinConfig stepSeven;

    @SerializedName("step_eight")
    private CardCoinConfig stepEight;

    @SerializedName("step_nine")
    private CardCoinConfig stepNine;

    @SerializedName("step_ten")
    private CardCoinConfig stepTen;

    @SerializedName("step_eleven")
    private CardCoinConfig stepEleven;

    @SerializedName("step_twelve")
    private CardCoinConfig stepTwelve;

    @SerializedName("step_thirteen")
    private CardCoinConfig stepThirteen;


    /**
     * Checks inclusive bounds from the lowest upward, and the first bound at or above the total
     * wins. Zero and negative totals therefore get stepOne.
     */
    public CardCoinConfig pickStep() {
        int curValue = CacheStore.getTotalCoinValue();
        // For a total of 1,500,000 the first two checks fail and the 2,000,000 check passes, so
        // stepThree is returned. A total of exactly 500,000 still gets stepOne.
        if (curValue <= 500000)            return stepOne;
        if (curValue <= 1000000)        return stepTwo;
        if (curValue <= 2000000)        return stepThree;
        if (curValue <= 3000000)        return stepFour;
        if (curValue <= 5000000)       return stepFive;
        if (curValue <= 8000000)       return stepSix;
        if (curValue <= 9000000)       return stepSeven;
        if (curValue <= 10000000)       return stepEight;
        if (curValue <= 12000000)      return stepNine;
        if (curValue <= 15000000)       return stepTen;
        if (curValue <= 18000000)      return stepEleven;
        if (curValue <= 19000000)      return stepTwelve;
        // Reached for totals of 19,000,001 and above.
        return stepThirteen;
    }

    @Override
    public String toString() {
        // Prints all thirteen tiers in order, each through CardCoinConfig.toString.
        return "CardCoinAllConfig{" +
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
                '}';
    }
}
