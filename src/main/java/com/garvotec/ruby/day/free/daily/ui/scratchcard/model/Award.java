/*
 * Holds one prize as an integer type plus a float amount, with a flag that starts false and is set
 * only through setReal.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.model;

import java.io.Serializable;

public class Award implements Serializable{

    private int type;
    private float awradValue;
    private boolean isReal;

    /**
     * The reported amount is kept in the awradValue field, and the constructor never touches the
     * flag.
     */
    public Award(int type, float awardValue) {
        this.type = type;
        this.awradValue = awardValue;
    }

    public void setReal(boolean real) {
        isReal = real;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return awradValue;
    }

    public void setAmount(float awradValue) {
        this.awradValue = awradValue;
    }

    @Override
    public String toString() {
        return "Award{" +
                "type=" + type +
                ", awradValue=" + awradValue +
                ", isReal=" + isReal +
                '}';
    }
}
