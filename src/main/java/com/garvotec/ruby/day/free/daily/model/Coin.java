/*
 * Holds a coin reward amount, a limit and a mutable weight, and exposes them through the
 * RewardItem interface with type COIN.
 */
package com.garvotec.ruby.day.free.daily.model;

public class Coin implements RewardItem<Integer> {

    private int value;
    private int percent;
    private int weight;
    private int limit;

    /**
     * The weight stays 0 until setWeight is called.
     */
    public Coin(int value, int limit) {
        this.value = value;
        this.limit = limit;
    }

    @Override
    public RewardType getType() {
        return RewardType.COIN;
    }

    public Integer getValue() {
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
        return value + "";
    }

    @Override
    public int getPercent() {
        return limit;
    }

    @Override
    public String toString() {
        return "Coin{" +
                "value=" + value +
                ", percent=" + percent +
                ", weight=" + weight +
                '}';
    }
}
