/*
 * Pairs an integer count with a float weight, both readable and writable.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame;

public class LuckyGameValue {
    private int count;
    private float weight;
    public LuckyGameValue(int count, float weight) {
        this.count = count;
        this.weight = weight;
    }
    /**
     * The count-only constructor leaves weight at the float default of 0.0.
     */
    public LuckyGameValue(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public float getWeight() {
        return weight;
    }
    public void setWeight(float weight) {
        this.weight = weight;
    }
}
