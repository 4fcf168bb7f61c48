/*
 * Draws a random free reward whose odds depend on the total coin value, using a weight table from
 * SharedPreferences with a built-in default. The table is parsed into dataRows on first use.
 * buildReward picks the row for the current tier and turns each nonzero column into a
 * WeightedReward, and pickWeighted draws one in proportion to its weight. isRewardAvailable is a
 * separate check on CacheStore's totals.
 */
package com.garvotec.ruby.day.free.daily.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvotec.ruby.day.free.daily.utils.Logger;

/**
 * 每日领取免费模型配置
 */

public class DailyRewardConfig extends PrefsStore {

    public static final int[] rewardValues = {1250, 1500, 2000, 3000, 4000, 5000};

    public static final int[] percentages = {10, 20, 30, 40, 50, 60};

    /**
     * Weight rows parsed from the "data" array of the config, one row per asset tier.
     */
    private ArrayList<ArrayList<Integer>> dataRows;

    /**
     * Exclusive upper bounds of the four tiers: row i applies to the first bound the total is
     * below.
     */
    public static final int[] assetThresholds = {500000, 2000000, 5000000, 8000000};

    private static final DailyRewardConfig instance;

    static {
        instance = new DailyRewardConfig("com.garvotec.ruby.day.free.daily.DAILY_REWARD_CONFIG");
    }

    public static DailyRewardConfig getInstance() {
        return instance;
    }

    public static boolean isRewardAvailable() {

        // At 8,000,000 coins or more there is no reward. Otherwise money must be below 8 times the
        // dollar multiple; for example, a multiple of 1.5 needs money under 12.
        if (CacheStore.getTotalCoinValue() >= 8000000) {
            return false;
        }

        float currentRewardMultiple = CacheStore.getDollarRewardMultiple();
        float buffer = 8 * currentRewardMultiple;

        return CacheStore.getTotalMoneyValue() < buffer;
    }

    private DailyRewardConfig(String fileName) {
        super(fileName);
    }

    public void saveConfig(String json) {
        putString("KEY_FREE_CONFIG", json);
    }

    private ArrayList<ArrayList<Integer>> getRows() {
        // Parsed once and then cached, so saveConfig changes only prefs and does not refresh the
        // rows held by this instance.
        if (dataRows == null) {
            loadConfig();
        }
        return dataRows;
    }

    private void loadConfig() {
        dataRows = new ArrayList<>();
        try {
            // The default has four rows of eight comma-separated weights, one row per threshold; a
            // stored config replaces it entirely.
            String defJson = "{\n" +
                    "            \"column\": \"$100,$0.1,$0.01,$20,空,50000,10000,1000000\",\n" +
                    "            \"row\": \"X小于50W,50W小于等于X小于200W,200W小于等于X小于500W,500W小于等于X小于800W\",\n" +
                    "            \"description\": \"column和row不能变，只能更改data下对应的值\",\n" +
                    "            \"data\": [\n" +
                    "            \"0,60,30,0,0,0,10,0\",\n" +
                    "            \"0,30,5,0,0,60,5,0\",\n" +
                    "            \"0,20,2,0,40,36,2,0\",\n" +
                    "            \"0,10,0,0,50,40,0,0\"\n" +
                    "            ]\n" +
                    "            }";
            String json = getString("KEY_FREE_CONFIG", defJson);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dataArray = jsonObject.optJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                String rowString = dataArray.optString(i);
                String[] strings = rowString.split(",");
                ArrayList<Integer> rowData = new ArrayList<>();
                for (String string : strings) {
                    // A non-numeric value throws, the catch logs it, and dataRows keeps only the
                    // rows parsed before it.
                    rowData.add(Integer.parseInt(string));
                }
                dataRows.add(rowData);
            }
        } catch (Exception e) {
            Logger.error("Golden", e);
        }
    }

    /**
     * 获取当前资产奖励配置
     */
    public WeightedReward buildReward() {
        List<WeightedReward> rewards = new ArrayList<>();
        ArrayList<ArrayList<Integer>> rows = getRows();
        // Example: 3,000,000 coins is first below 5,000,000, so row 2 is used. The default row
        // 0,20,2,0,40,36,2,0 then yields indices 1, 3, 5, 7 and 4 with weights 20, 2, 40, 36 and
        // 2.
        int rowIndex = -1;
        int coin = CacheStore.getTotalCoinValue();
        for (int i = 0; i < assetThresholds.length; i++) {
            if (coin < assetThresholds[i]) {
                rowIndex = i;
                break;
            }
        }
        if (rowIndex == -1) {
            // Totals of 8,000,000 or more get index 5 with weight 0 and no draw.
            return new WeightedReward(5, 0);
        }
        List<Integer> currentRow = rows.get(rowIndex);
        // Each row needs at least eight values, or get throws.
        for (int i = 0; i < 8; i++) {
            Integer integer = currentRow.get(i);
            if (integer != 0) {
                int rewardIndex = toRewardIndex(i);
                rewards.add(new WeightedReward(rewardIndex, integer));
            }
        }

        return pickWeighted(rewards);

    }

    /**
     * Picks one reward at random, weighted by its amount.
     */
    public static WeightedReward pickWeighted(List<WeightedReward> rewards) {
        // Running totals start at 0, so reward i covers draws from totals[i] up to totals[i+1].
        // With weights 20, 2 and 40 the totals are 0, 20, 22 and 62; a draw of 21 first matches 20
        // when scanning down and returns the second reward. An empty or all-zero list makes the
        // sum 0, and nextInt(0) throws IllegalArgumentException.
        List<Integer> weight = new ArrayList<>(rewards.size() + 1);
        weight.add(0);
        int sum = 0;
        for (WeightedReward weightedReward : rewards) {
            sum += weightedReward.amount;
            weight.add(sum);
        }
        int random = new Random().nextInt(sum);
        int index = 0;
        for (int i = weight.size() - 1; i > 0; i--) {
            if (random >= weight.get(i)) {
                index = i;
                break;
            }
        }
        return rewards.get(index);
    }

    // Maps a config data column to its reward index.
    private int toRewardIndex(int index) {
        // Column 4 and any index outside 0 to 7 map to 5, the same index buildReward returns for
        // the top tier.
        if (index == 0) return 6;
        if (index == 1) return 1;
        if (index == 2) return 3;
        if (index == 3) return 0;
        if (index == 5) return 7;
        if (index == 6) return 4;
        if (index == 7) return 2;
        return 5;
    }

    /**
     * Pairs a reward index with its weight; pickWeighted reads amount as that weight.
     */
    public static class WeightedReward {
        public int index;
        public int amount;

        public WeightedReward(int index, int amount) {
            this.index = index;
            this.amount = amount;
        }
    }

}
