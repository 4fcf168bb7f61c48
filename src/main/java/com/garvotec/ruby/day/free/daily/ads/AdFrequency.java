package com.garvotec.ruby.day.free.daily.ads;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;

/**
 * Limits the "multiply with a video" offer of the result dialogs: a daily cap and a freeze (in
 * seconds) after each multiplied reward, and a bigger multiplier after three declined offers.
 */
public class AdFrequency {

    public static boolean isAdDue() {
        long elapsed = TimeManager.getInstance().getCurrentTimeMillis() - CacheStore.getDoubleCoinUsedTime();
        return CacheStore.canRewardDouble() && elapsed >= CacheStore.getDoubleCoinFreezeTime() * 1000L;
    }

    /**
     * Offers declined in a row.
     */
    public static int getAdCount() {
        return CacheStore.getMultipleCoinNotClick();
    }

    public static void setAdLimit(int count) {
        CacheStore.setMultipleCoinNotClick(count);
    }

    /**
     * Multiplier offered once getAdCount() reaches 3.
     */
    public static int getAdLimit() {
        return CacheStore.getMultipleCoinConfig();
    }

    public static void refreshAdState() {
        CacheStore.saveDoubleCoinUsedTime();
        CacheStore.recordRewardDouble();
    }
}
