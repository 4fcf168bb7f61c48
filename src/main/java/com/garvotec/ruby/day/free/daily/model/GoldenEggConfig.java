/*
 * Keeps the golden-egg game's state in a named preferences store and turns a JSON reward table
 * into random rolls. Free counts, guide flags, opened eggs and the freeze clock are plain key
 * reads and writes. setFreezeStartTime also schedules a background job using the freeze limit,
 * which updateFreezeTimeLimit picks from the player's money and coins. loadConfig parses the
 * stored table, or a built-in default, into three lists of rows. The roll methods choose a row
 * from the player's coin or money level, then draw within that row's range for the slot the caller
 * passes.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.service.AppJobService;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.goldeneggs.GoldenEgg;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoldenEggConfig extends PrefsStore {
    /**
     * Inclusive upper coin bounds for the asset levels: a total of 500,000 or less is level 0, and
     * 2,000,001 to 5,000,000 is level 2. Anything past 12,000,000 stays at the last level, 7, so
     * rewardRanges rows are picked from 0 to 7.
     */
    private static final int[] assetThresholds = new int[]{500000, 2000000, 5000000, 8000000, 9000000, 9500000, 10000000, 12000000};
    /**
     * Multiples of the dollar reward multiple that bound the money levels. Money of 4 times the
     * multiple is level 1 (above 3, at most 5), and anything past 12 times stays at level 8.
     */
    private static final float[] multipliers = new float[]{3.0f, 5f, 7f, 8f, 9f, 9.5f, 9.9f, 10f, 12f};

    /**
     * Created during class setup before random on the next line is assigned, so the constructor's
     * loadConfig must not draw random numbers.
     */
    private static final GoldenEggConfig instance = new GoldenEggConfig("com.garvotec.ruby.day.free.daily.GOLDEN_EGGS_CONFIG");
    private static final Random random = new Random();

    public static GoldenEggConfig getInstance() {
        return instance;
    }

    private GoldenEggConfig(String prefsName) {
        super(prefsName);
        // Parses the table at construction so the roll methods have rows as soon as getInstance
        // returns.
        loadConfig();
    }

    public void setFreeConfig(String json) {
        putString("KEY_FREE_CONFIG_V2", json);
        // Reparses at once so later rolls use the new table; loadConfig clears the old rows first.
        loadConfig();
    }

    public int getFreeCount() {
        return getInt("KEY_FREE_COUNT", 3);
    }

    public void setFreeCount(int count) {
        putInt("KEY_FREE_COUNT", count);
    }

    public int getHalfTimeUsedCount() {
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int count) {
        putInt("KEY_HALF_TIME_USED_COUNT", count);
    }

    public long getFreezeStartTime() {
        return getLong("KEY_FREEZE_START_TIME", 0L);
    }

    /**
     * The job runs when the freeze ends, after the time left from now (at once if it has ended).
     */
    public void setFreezeStartTime(long timestamp) {
        // With a 4 hour limit (14,400,000 ms) and a start 1 hour before now, the job below is due
        // in 3 hours. A start more than 4 hours back gives a delay of 0.
        putLong("KEY_FREEZE_START_TIME", timestamp);

        // 根据冻结时间安排工作
        AppJobService.scheduleGoldenEggsJob(
                Math.max(0L, timestamp + getFreezeTimeLimit() - TimeManager.getInstance().getCurrentTimeMillis()));
    }

    public ArrayList<GoldenEgg> getOpenedEggs() {
        try {
            // The empty default and malformed JSON both lead to a null result, since Gson returns
            // null for empty input. Callers must therefore handle null as well as an empty list.
            String eggsJson = getString("KEY_OPENED_EGGS", "");
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the GoldenEgg element type, which a plain ArrayList
            // class would lose to erasure.
            return gson.fromJson(eggsJson, new TypeToken<ArrayList<GoldenEgg>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setOpenedEggs(ArrayList<GoldenEgg> eggs) {
        if (eggs == null) {
            putString("KEY_OPENED_EGGS", null);
        } else {
            Gson gson = new Gson();
            String eggsJson = gson.toJson(eggs);
            putString("KEY_OPENED_EGGS", eggsJson);
        }
    }

    public void setTimeLimitAlarmHome(int count) {
        putInt("KEY_TIME_LIMIT_ALARM_HOME", count);
    }

    public void setTimeLimitAlarmProfile(int count) {
        putInt("KEY_TIME_LIMIT_ALARM_PROFILE", count);
    }

    public int getTimeLimitAlarmProfile() {
        return getInt("KEY_TIME_LIMIT_ALARM_PROFILE", 1);
    }

    public boolean isOpenedEggsFirstGuide() {
        // True until setOpenedEggsFirstGuideDone stores false, so the guide shows on a fresh
        // store.
        return getBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", true);
    }

    public void setOpenedEggsFirstGuideDone() {
        putBoolean("KEY_OPENED_EGGS_FIRST_GUIDE", false);
    }

    public long getFreezeTimeLimit() {
        // Defaults to 8 hours (28,800,000 ms) until updateFreezeTimeLimit stores a value.
        // setFreezeStartTime reads it, so calling updateFreezeTimeLimit first makes the scheduled
        // job use the new limit.
        return getLong("KEY_FREEZE_TIME_LIMIT", 1000 * 60 * 60 * 8);
    }

    public void updateFreezeTimeLimit() {
        // total money <= 6 x dollar reward multiple && coin < 6,000,000 -> 4 hours, else 8 hours
        if (CacheStore.getTotalMoneyValue() <= 6 * CacheStore.getDollarRewardMultiple()
                && CacheStore.getTotalCoinValue() < 6000000) {
            // 4 hours is 14,400,000 ms. For example, with a multiple of 1, money of 6 and
            // 5,999,999 coins get 4 hours, while 6,000,000 coins switch to 8.
            putLong("KEY_FREEZE_TIME_LIMIT", 1000 * 60 * 60 * 4);
        } else {
            putLong("KEY_FREEZE_TIME_LIMIT", 1000 * 60 * 60 * 8);
        }
    }

    // _____________________________Group Reward____________________________

    private ArrayList<int[][]> rewardRanges = new ArrayList<>();
    /**
     * One row per money level, each holding float ranges indexed by the same slot as the matching
     * moneyPercents row.
     */
    private ArrayList<float[][]> moneyRewardRanges = new ArrayList<>();
    /**
     * Per money level, the chance out of 100 that rollMoneyReward pays for each slot; 0 turns the
     * slot off.
     */
    private ArrayList<int[]> moneyPercents = new ArrayList<>();

    /**
     * With 3000~6000 the limit is 30, so the result is 3000 plus 100 times 0 to 29, that is 3000
     * to 5900 in steps of 100. The end value itself is never returned.
     */
    public int rollCoinReward(int index) {
        int configClass = currentAssetLevel();
        int[] range = rewardRanges.get(configClass)[index];
        // An empty range gives 0 and a one-number entry is returned as it is, so an entry of "0"
        // turns the slot off.
        if (range.length <= 0) {
            return 0;
        } else if (range.length == 1) {
            return range[0];
        } else {
            int start = range[0];
            int limit = (range[1] - range[0]) / 100;
            // Ranges narrower than 100 fall back to start because nextInt needs a positive bound.
            if (limit <= 0) {
                return start;
            }
            return start + 100 * random.nextInt(limit);
        }
    }

    /**
     * Reads slot index + 2; with 3~6 the limit is 3, so it returns 3, 4 or 5.
     */
    public int rollBonusReward(int index) {
        int configClass = currentAssetLevel();
        int[] range = rewardRanges.get(configClass)[index + 2];
        if (range.length <= 0) {
            return 0;
        } else if (range.length == 1) {
            return range[0];
        } else {
            int start = range[0];
            int limit = range[1] - range[0];
            if (limit <= 0) {
                return start;
            }
            return start + random.nextInt(limit);
        }
    }

    /**
     * Reads slot index + 4; with 2~4 it returns 2 or 3.
     */
    public int rollExtraReward(int index) {
        int configClass = currentAssetLevel();
        int[] range = rewardRanges.get(configClass)[index + 4];
        if (range.length <= 0) {
            return 0;
        } else if (range.length == 1) {
            return range[0];
        } else {
            int start = range[0];
            int limit = range[1] - range[0];
            if (limit <= 0) {
                return start;
            }
            return start + random.nextInt(limit);
        }
    }

    /**
     * Three gates in order: the RewardUtils limit, then a percent roll, then the range draw.
     * Failing either of the first two yields 0.
     */
    public float rollMoneyReward(int index) {
        if (!RewardUtils.isBelowLimit()) {
            return 0;
        }
        int configClass = currentMultiplierLevel();
        int percent = moneyPercents.get(configClass)[index];
        // nextInt(100) gives 0 to 99, so a percent of 100 always passes, and 0 is refused before
        // any roll.
        if (percent == 0 || random.nextInt(100) > percent) {
            return 0;
        }

        // Uses the same money-level row as the percent, so both lists need the same row and slot
        // layout.
        float[] range = moneyRewardRanges.get(configClass)[index];
        if (range.length <= 0) {
            return 0;
        } else if (range.length == 1) {
            return range[0];
        } else {
            float start = range[0];
            // Counts whole 0.01 steps and truncates the float quotient. The draw then adds 0 to
            // limit-1 cents to start, so results stay below the upper bound.
            int limit = (int) ((range[1] - range[0]) / 0.01f);
            if (limit <= 0) {
                return start;
            }
            return start + (random.nextInt(limit) * 0.01f);
        }
    }

    /**
     * Scans for the first threshold the coin total does not exceed; the comparison is inclusive,
     * unlike KnifeConfig, which uses strict less-than.
     */
    private static int currentAssetLevel() {
        int value = CacheStore.getTotalCoinValue();
        for (int i = 0; i < assetThresholds.length; i++) {
            if (value <= assetThresholds[i]) {
                return i;
            }
        }
        return assetThresholds.length - 1;
    }

    /**
     * Scales each multiplier by the dollar reward multiple. With a multiple of 2, money of 10 is
     * level 1, since it is above 6 and at most 10.
     */
    private static int currentMultiplierLevel() {
        float value = CacheStore.getTotalMoneyValue();
        float threshold = CacheStore.getDollarRewardMultiple();
        for (int i = 0; i < multipliers.length; i++) {
            if (value <= multipliers[i] * threshold) {
                return i;
            }
        }
        return multipliers.length - 1;
    }

    /**
     * Events go out only on the exact 10th, 20th and 30th use; other counts just store the new
     * total.
     */
    public void incrementTurntableUsedCount() {
        int use = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);

        if (use == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_10");
        } else if (use == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_20");
        } else if (use == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }

    // --------------------------- Load Config -------------------------------
    private void loadConfig() {
        // Any exception here is logged, including a bad number or a missing array (optJSONArray
        // returns null). Rows parsed before the failure stay in the lists.
        try {
            // Clearing first makes each call replace the table instead of appending rows after the
            // old ones, which would shift every level index.
            rewardRanges.clear();
            moneyRewardRanges.clear();
            moneyPercents.clear();

            // Falls back to the built-in table when nothing is stored under KEY_FREE_CONFIG_V2;
            // its description key is never read.
            String jsonText = getString("KEY_FREE_CONFIG_V2",
                    "{\n" +
                            "            \"description\": \"other:1-2(coin);3-4(knife);5-6(lucky)\",\n" +
                            "            \"other\": [\n" +
                            "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"3000~6000,8000~12000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"3000~6000,2000~4000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"1000~2000,1000~2000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"500~1000,0,3~6,2~4,3~6,2~4\",\n" +
                            "            \"100~300,0,3~6,2~4,3~6,2~4\",\n" +
                            "            \"3000~6000,2000~4000,3~6,2~4,3~6,2~4\",\n" +
                            "            \"1000~2000,1000~2000,3~6,2~4,3~6,2~4\"\n" +
                            "            ],\n" +
                            "            \"money\": [\n" +
                            "            \"0.02~0.05,0.15~0.2\",\n" +
                            "            \"0.02~0.05,0.1~0.15\",\n" +
                            "            \"0.02~0.05,0.05~0.1\",\n" +
                            "            \"0.02~0.05,0.02~0.05\",\n" +
                            "            \"0.02~0.05,0.02\",\n" +
                            "            \"0,0.02\",\n" +
                            "            \"0,0.02\",\n" +
                            "            \"0,0\",\n" +
                            "            \"0.02~0.05,0.02\",\n" +
                            "            \"0,0\"\n" +
                            "            ],\n" +
                            "            \"money_percent\": [\n" +
                            "            \"100,100\",\n" +
                            "            \"50,100\",\n" +
                            "            \"50,50\",\n" +
                            "            \"50,30\",\n" +
                            "            \"30,30\",\n" +
                            "            \"0,30\",\n" +
                            "            \"0,5\",\n" +
                            "            \"0,0\",\n" +
                            "            \"50,50\",\n" +
                            "            \"0,0\"\n" +
                            "            ]\n" +
                            "            }");
            final JSONObject jsonObject = new JSONObject(jsonText);

            // parse other
            final JSONArray otherArray = jsonObject.optJSONArray("other");
            // Each string is one level: commas separate slots and a tilde splits a slot into start
            // and end, so "3000~6000,0" becomes {{3000,6000},{0}}.
            for (int i = 0; i < otherArray.length(); i++) {
                String classStr = otherArray.optString(i);
                String[] itemStrArray = classStr.split(",");
                final int[][] itemArray = new int[itemStrArray.length][];
                for (int j = 0; j < itemStrArray.length; j++) {
                    String itemStr = itemStrArray[j];
                    String[] rangeStrArray = itemStr.split("~");
                    int[] rangeArray = new int[rangeStrArray.length];
                    for (int k = 0; k < rangeStrArray.length; k++) {
                        rangeArray[k] = Integer.parseInt(rangeStrArray[k]);
                    }
                    itemArray[j] = rangeArray;
                }
                rewardRanges.add(itemArray);
            }

            // parse money
            final JSONArray moneyArray = jsonObject.optJSONArray("money");
            // Same layout as the other array but parsed as floats, for rollMoneyReward.
            for (int i = 0; i < moneyArray.length(); i++) {
                String classStr = moneyArray.optString(i);
                String[] itemStrArray = classStr.split(",");
                final float[][] itemArray = new float[itemStrArray.length][];
                for (int j = 0; j < itemStrArray.length; j++) {
                    String itemStr = itemStrArray[j];
                    String[] rangeStrArray = itemStr.split("~");
                    float[] rangeArray = new float[rangeStrArray.length];
                    for (int k = 0; k < rangeStrArray.length; k++) {
                        rangeArray[k] = Float.parseFloat(rangeStrArray[k]);
                    }
                    itemArray[j] = rangeArray;
                }
                moneyRewardRanges.add(itemArray);
            }

            // parse money_percent
            final JSONArray moneyPercentArray = jsonObject.optJSONArray("money_percent");
            // Plain comma lists with no ranges, so "50,30" becomes {50,30}.
            for (int i = 0; i < moneyPercentArray.length(); i++) {
                String classStr = moneyPercentArray.optString(i);
                String[] itemStrArray = classStr.split(",");
                final int[] itemArray = new int[itemStrArray.length];
                for (int j = 0; j < itemStrArray.length; j++) {
                    itemArray[j] = Integer.parseInt(itemStrArray[j]);
                }
                moneyPercents.add(itemArray);
            }
        } catch (Exception e) {
            Logger.error("Golden", e);
        }
    }
}
