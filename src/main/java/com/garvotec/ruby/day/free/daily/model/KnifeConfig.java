/*
 * Holds the knife game's fixed reward tables and a few counters in a named preferences store. The
 * cached coin total selects a row of coinRewards. The cached money total, scaled by the dollar
 * reward multiple, selects rows of percentChances and percentSplits. Callers then index a reward
 * slot within the chosen row. Free counts, the recover time, the use counter and the guide flag
 * are simple key reads and writes.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;

public class KnifeConfig extends PrefsStore {
    private static final String[] rewardTypes = new String[]{
            "money",
            "coin",
    };

    private static final String[] rewardLabels = new String[]{
            "$0.01", "$0.05"
    };

    private static final String[] amountLabels = new String[]{
            "200", "600", "800", "1000", "2000",
            "3000", "4000", "4500", "5000", "5500",
            "6000", "7000", "8000", "10000"
    };

    /**
     * Strict upper coin bounds: fewer than 500,000 coins is level 0, and Integer.MAX_VALUE closes
     * the list so lower totals land in one of the nine coinRewards rows. For example, 600,000
     * coins selects {1050, 1950, 2550, 4200, 5250}.
     */
    private static final int[] assetLevels = new int[]{500000, 2000000, 5000000, 8000000, 9000000, 9500000, 10000000, 12000000, Integer.MAX_VALUE};
    private static final int[][] coinRewards = new int[][]{
            {1400, 2600, 3400, 5600, 7000},//1
            {1050, 1950, 2550, 4200, 5250},//2
            {840, 1560, 2040, 3360, 4200},//3
            {700, 1300, 1700, 2800, 3500},//4
            {350, 650, 850, 1400, 1750},//5
            {14, 26, 34, 56, 70},//6
            {14, 26, 34, 56, 70},//7
            {350, 650, 850, 1400, 1750},//8
            {35, 65, 85, 140, 175},//9
    };

    /**
     * Money bounds in units of the dollar reward multiple, matched row for row with
     * percentChances; Float.MAX_VALUE closes the list.
     */
    private static final float[] levelMultipliers = new float[]{5f, 6f, 7f, 8f, 9f, 9.5f, 10f, 12f, Float.MAX_VALUE};
    private static final int[][] percentChances = new int[][]{
            {0, 0, 0, 30, 100},//1
            {0, 0, 0, 20, 80},//2
            {0, 0, 0, 10, 60},//3
            {0, 0, 0, 5, 40},//4
            {0, 0, 0, 0, 20},//5
            {0, 0, 0, 0, 5},//6
            {0, 0, 0, 0, 0},//7
            {0, 0, 0, 5, 40},//8
            {0, 0, 0, 0, 0},//9
    };

    /**
     * Separate, coarser bounds for percentSplits; money below 8 times the multiple uses {60, 40}.
     */
    private static final float[] multiplierLevels = new float[]{8f, 9f, 10f, 12f, Float.MAX_VALUE};
    private static final int[][] percentSplits = new int[][]{
            {60, 40},//8
            {100, 0},//9
            {0, 0},//10
            {60, 40},//12
            {0, 0}//max
    };

    private static final KnifeConfig instance = new KnifeConfig("com.garvotec.ruby.day.free.daily.KNIFE_CONFIG");

    public static KnifeConfig getInstance() {
        return instance;
    }

    private KnifeConfig(String prefsName) {
        super(prefsName);
    }

    /**
     * index picks one of the five columns, 0 to 4, of the current asset row.
     */
    public int getLevelCoins(int index) {
        return coinRewards[currentAssetLevel()][index];
    }

    private int currentAssetLevel() {
        int value = CacheStore.getTotalCoinValue();
        for (int i = 0; i < assetLevels.length; i++) {
            if (value < assetLevels[i]) {
                return i;
            }
        }
        return assetLevels.length - 1;
    }

    public int getPercentChance(int rewardIndex) {
        return percentChances[currentMultiplierLevel()][rewardIndex];
    }

    /**
     * The comparison is strict, so money of exactly 6 times the multiple fails the 5 and 6 bounds.
     * It lands on level 2, giving chances {0, 0, 0, 10, 60}.
     */
    private int currentMultiplierLevel() {
        float value = CacheStore.getTotalMoneyValue();
        float threshold = CacheStore.getDollarRewardMultiple();
        for (int i = 0; i < levelMultipliers.length; i++) {
            if (value < levelMultipliers[i] * threshold) {
                return i;
            }
        }
        return levelMultipliers.length;
    }

    /**
     * Starts at the last row, so money past every bound uses {0, 0}. For example, 8.5 times the
     * multiple breaks at index 1 and returns {100, 0}[splitIndex].
     */
    public int getSplitPercent(int rewardIndex, int splitIndex) {
        int valueIndex = multiplierLevels.length - 1;
        float value = CacheStore.getTotalMoneyValue();
        float threshold = CacheStore.getDollarRewardMultiple();
        for (int i = 0; i < multiplierLevels.length; i++) {
            if (value < multiplierLevels[i] * threshold) {
                valueIndex = i;
                break;
            }
        }
        return percentSplits[valueIndex][splitIndex];
    }

    // ________________ Free Count __________________________

    public int getFreeChance() {
        return getInt("free_count", 3);
    }

    public void setFreeChance(int freeCount) {
        putInt("free_count", freeCount);
    }

    public long getLastRecoverTime() {
        return getLong("free_chance_server_time", 0L);
    }

    public void setLastRecoverTime(long time) {
        putLong("free_chance_server_time", time);
    }

    public int getFreeCountAny() {
        return getInt("free_count_any", 3);
    }

    public void setFreeCountAny(int freeCountAny) {
        putInt("free_count_any", freeCountAny);
    }

    /**
     * Reads and then writes the value; with nothing stored, adding 1 stores 4.
     */
    public void addFreeCountAny(int add) {
        setFreeCountAny(getFreeCountAny() + add);
    }

    /**
     * Events fire only on the exact 10th, 20th and 30th use.
     */
    public void incrementTurntableUsedCount() {
        int use = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);

        if (use == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_10");
        } else if (use == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_20");
        } else if (use == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }

    public boolean isFirstGuide() {
        // True until setFirstGuideDone stores false, so a fresh store shows the guide.
        return getBoolean("KEY_FIRST_GUIDE", true);
    }

    public void setFirstGuideDone() {
        putBoolean("KEY_FIRST_GUIDE", false);
    }
}
