/*
 * Carries one tier of thirteen float values and exposes them through read-only getters. Gson reads
 * each value from a snake_case key such as two_hundred_fifty into the matching camelCase field.
 * CardCoinAllConfig holds thirteen of these and returns one from pickStep.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * There are no setters, so values change only when new JSON is parsed into a new instance.
 */
public class CardCoinConfig implements Serializable {

    /**
     * A key missing from the JSON leaves its float at Java's default 0.0f rather than null, so
     * callers cannot tell an absent key from an explicit zero.
     */
    @SerializedName("zero")
    private float zero;

    @SerializedName("ten")
    private float ten;

    @SerializedName("fifty")
    private float fifty;

    @SerializedName("two_hundred_fifty")
    private float twoHundredFifty;

    @SerializedName("five_hundred")
    private float fiveHundred;

    @SerializedName("one_thousand")
    private float oneThousand;

    @SerializedName("one_thousand_five_hundred")
    private float oneThousandFiveHundred;

    @SerializedName("two_thousand")
    private float twoThousand;

    @SerializedName("three_thousand")
    private float threeThousand;

    @SerializedName("four_thousand")
    private float fourThousand;

    @SerializedName("five_thousand")
    private float fiveThousand;

    @SerializedName("six_thousand")
    private float sixThousand;

    @SerializedName("one_hundred_thousand")
    private float oneHundredThousand;


    /**
     * Each getter returns the parsed value as it is, with no scaling or validation.
     */
    public float getZero() {
        return zero;
    }

    public float getTen() {
        return ten;
    }

    public float getFifty() {
        return fifty;
    }

    public float getTwoHundredFifty() {
        return twoHundredFifty;
    }

    public float getFiveHundred() {
        return fiveHundred;
    }

    public float getOneThousand() {
        return oneThousand;
    }

    public float getOneThousandFiveHundred() {
        return oneThousandFiveHundred;
    }

    public float getTwoThousand() {
        return twoThousand;
    }

    public float getThreeThousand() {
        return threeThousand;
    }

    public float getFourThousand() {
        return fourThousand;
    }

    public float getFiveThousand() {
        return fiveThousand;
    }

    public float getSixThousand() {
        return sixThousand;
    }

    public float getOneHundredThousand() {
        return oneHundredThousand;
    }

    /**
     * Lists fields in declaration order, and CardCoinAllConfig.toString embeds this text once per
     * tier.
     */
    @Override
    public String toString() {
        return "CardCoinConfig{" +
                "zero=" + zero +
                ", ten=" + ten +
                ", fifty=" + fifty +
                ", twoHundredFifty=" + twoHundredFifty +
                ", fiveHundred=" + fiveHundred +
                ", oneThousand=" + oneThousand +
                ", oneThousandFiveHundred=" + oneThousandFiveHundred +
                ", twoThousand=" + twoThousand +
                ", threeThousand=" + threeThousand +
                ", fourThousand=" + fourThousand +
                ", fiveThousand=" + fiveThousand +
                ", sixThousand=" + sixThousand +
                ", oneHundredThousand=" + oneHundredThousand +
                '}';
    }
}
