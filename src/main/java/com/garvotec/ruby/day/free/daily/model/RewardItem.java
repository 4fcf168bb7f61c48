package com.garvotec.ruby.day.free.daily.model;

/**
 * Common view of a reward entry: its type, value, weight, display text and percent.
 */
public interface RewardItem<T> {
    RewardType getType();
    T getValue();
    void setWeight(int weight);
    int getWeight();
    String getDisplayText();
    int getPercent();
}
