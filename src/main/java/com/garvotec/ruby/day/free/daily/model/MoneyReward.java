/*
 * Money entry of a reward list: the amount and percent are fixed at construction, while the weight
 * is set later through the RewardItem interface.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class MoneyReward implements RewardItem<Float> {
    private float value;
    private int percent;
    private int rollPercent;
    private int weight;

    public MoneyReward(float value, int percent) {
        this.value = value;
        this.percent = percent;
    }

    @Override
    public RewardType getType() {
        return RewardType.MONEY;
    }

    /**
     * Boxes the float as a Float to satisfy RewardItem<Float>.
     */
    public Float getValue() {
        return value;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public void setWeight(int weight) {
        // The only mutable field exposed; value and percent have no setters.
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
                ", percent=" + rollPercent +
                ", weight=" + weight +
                '}';
    }
}
