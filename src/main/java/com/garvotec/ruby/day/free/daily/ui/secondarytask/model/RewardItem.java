/*
 * Pairs a reward type code with its amount, held as a float for both kinds.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.model;

public class RewardItem {
    private int type;
    public float amount;

    public RewardItem(int type, float amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }
}
