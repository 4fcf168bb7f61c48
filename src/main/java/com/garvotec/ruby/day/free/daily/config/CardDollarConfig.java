/*
 * Carries one tier of ten float values read by Gson from keys such as point_zero_two, exposed
 * through read-only getters. CardDollarAllConfig holds fourteen of these and returns one from
 * pickStep.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardDollarConfig implements Serializable {

    /**
     * An absent key leaves its float at 0.0f.
     */
    @SerializedName("zero")
    private float zero;

    @SerializedName("point_zero_zero_one")
    private float pointZeroZeroOne;

    /**
     * point_zero_two is declared before point_zero_one. Gson matches by key, not position, so this
     * order has no effect on parsing.
     */
    @SerializedName("point_zero_two")
    private float pointZeroTwo;

    @SerializedName("point_zero_one")
    private float pointZeroOne;

    @SerializedName("point_zero_five")
    private float pointZeroFive;

    @SerializedName("point_one")
    private float pointOne;

    @SerializedName("point_two")
    private float pointTwo;

    @SerializedName("point_five")
    private float pointFive;

    /**
     * The JSON key is spelled ponit_eight, and the field and getter use the same spelling. A key
     * sent as point_eight would not reach this field, which would stay 0.0f.
     */
    @SerializedName("ponit_eight")
    private float ponitEight;

    @SerializedName("one")
    private float one;



    public float getZero() {
        return zero;
    }

    public float getPointZeroZeroOne() {
        return pointZeroZeroOne;
    }

    public float getPointZeroTwo() {
        return pointZeroTwo;
    }

    public float getPointZeroOne() {
        return pointZeroOne;
    }

    public float getPointZeroFive() {
        return pointZeroFive;
    }

    public float getPointOne() {
        return pointOne;
    }

    public float getPointTwo() {
        return pointTwo;
    }

    public float getPointFive() {
        return pointFive;
    }

    public float getPonitEight() {
        return ponitEight;
    }

    public float getOne() {
        return one;
    }

    /**
     * Lists the ten fields in declaration order. CardDollarAllConfig.toString embeds this text
     * once per tier.
     */
    @Override
    public String toString() {
        return "CardDollarConfig{" +
                "zero=" + zero +
                ", pointZeroZeroOne=" + pointZeroZeroOne +
                ", pointZeroTwo=" + pointZeroTwo +
                ", pointZeroOne=" + pointZeroOne +
                ", pointZeroFive=" + pointZeroFive +
                ", pointOne=" + pointOne +
                ", pointTwo=" + pointTwo +
                ", pointFive=" + pointFive +
                ", ponitEight=" + ponitEight +
                ", one=" + one +
                '}';
    }
}
