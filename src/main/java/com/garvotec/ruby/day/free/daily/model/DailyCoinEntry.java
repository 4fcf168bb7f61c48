/*
 * One daily coin task as persisted by DailyCoinsConfig, which stores whole lists of these as Gson
 * JSON and writes them back after each change. resetCoins gives each entry an id equal to its list
 * position.
 */
package com.garvotec.ruby.day.free.daily.model;

import java.io.Serializable;

public class DailyCoinEntry implements Serializable {

    private int id;
    private int coin;
    /**
     * Entries start at 0, and DailyCoinsConfig sets this to 2 once the reward is claimed.
     */
    private int receiveType;
    /**
     * DailyCoinsConfig raises this one step per call and caps it at maxCount.
     */
    private int completeCount;
    /**
     * Completions needed before the reward counts as pending; it has no setter, so it is fixed
     * when the entry is created.
     */
    private int maxCount;

    public DailyCoinEntry(int id, int coin, int receiveType, int completeCount, int maxCount) {
        this.id = id;
        this.coin = coin;
        this.receiveType = receiveType;
        this.completeCount = completeCount;
        this.maxCount = maxCount;
    }

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    @Override
    public String toString() {
        return "DailyCoinsModel{" +
                "id=" + id +
                ", coin=" + coin +
                ", receiveType=" + receiveType +
                ", completeCount=" + completeCount +
                ", maxCount=" + maxCount +
                '}';
    }
}
