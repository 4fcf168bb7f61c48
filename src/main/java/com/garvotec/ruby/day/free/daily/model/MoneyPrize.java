/*
 * Holds one money reward as a float amount and a percent, both fixed by the constructor, plus a
 * weight that setWeight assigns later. It serves them through the RewardItem interface, and
 * getDisplayText formats the amount as a dollar string through MoneyFormatUtils.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class MoneyPrize implements RewardItem<Float> {
    private float value;
    private int displayPercent;
    private int percent;
    /**
     * Stays 0 until setWeight is called, because the constructor sets only the value and the
     * percent.
     */
    private int weight;

    public MoneyPrize(float value, int percent) {
        this.value = value;
        this.percent = percent;
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    @Override
    public Float getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getDisplayText() {
        return MoneyFormatUtils.formatDollarAmount(value);
    }

    @Override
    public int getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        return "Money{" +
                "value=" + value +
                ", percent=" + displayPercent +
                ", weight=" + weight +
                '}';
    }
}
