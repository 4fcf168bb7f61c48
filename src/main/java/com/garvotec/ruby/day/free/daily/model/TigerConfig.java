/*
 * Keeps the slot machine's tuning tables and per-user counters in a PrefsStore, behind a single
 * instance built when the class loads. A JSON config, either the stored one or the built-in
 * default, is parsed into four lists of int rows. The getters then choose a row from the player's
 * totals in CacheStore: the money total, scaled by the dollar reward multiple, picks coinMoney and
 * money rows, and the coin total picks coin or coinBig rows. A stored cumulative level from 1 to
 * 10 selects the prize amount, multiplier, symbol offset and image. isRateLimited and
 * resetDailyIfNeeded keep an hourly play count capped at 30 and a daily count.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TigerConfig extends PrefsStore {
    /**
     * Built eagerly, so the constructor's loadConfig runs before any caller can reach getInstance.
     */
    private static final TigerConfig instance = new TigerConfig("com.garvotec.ruby.day.free.daily.TIGER_CONFIG");
    /**
     * Each list holds one int array for each comma-separated string in the JSON array of the same
     * name, so "20,80" becomes {20, 80}.
     */
    private ArrayList<int[]> coinMoney = new ArrayList<>();
    private ArrayList<int[]> money = new ArrayList<>();
    private ArrayList<int[]> coin = new ArrayList<>();
    private ArrayList<int[]> coinBig = new ArrayList<>();

    private TigerConfig(String filename) {
        super(filename);
        loadConfig();
    }

    public static TigerConfig getInstance() {
        return instance;
    }

    private void loadConfig() {
        try {
            // Clearing first makes a reload from setConfig replace the tables instead of appending
            // to the old rows.
            coinMoney.clear();
            money.clear();
            coin.clear();
            coinBig.clear();

            // The built-in default is used only while nothing is stored under key_tiger_config.
            // setConfig is what writes that key.
            String configString = getString("key_tiger_config", "{\n" +
                    "            \"coin_money\": [\n" +
                    "            \"20,80\",\n" +
                    "            \"10,90\",\n" +
                    "            \"5,95\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\"\n" +
                    "            ],\n" +
                    "            \"money\": [\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\",\n" +
                    "            \"60,10,10\"\n" +
                    "            ],\n" +
                    "            \"coin\": [\n" +
                    "            \"35,10,12,7,10,11,12,3\",\n" +
                    "            \"40,9,12,10,10,8,8,3\",\n" +
                    "            \"50,8,8,8,9,8,6,3\",\n" +
                    "            \"60,6,8,9,6,5,4,2\",\n" +
                    "            \"95,5,0,0,0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin_big\": [\n" +
                    "            \"95,5,0,0,0,0,0,0\"\n" +
                    "            ]\n" +
                    "            }");

            // If any array is missing, optJSONArray returns null and the length call throws. A
            // non-numeric entry makes parseInt throw. The catch below only logs, so lists parsed
            // before the failure keep their rows and the later lists stay empty.
            JSONObject jsonObject = new JSONObject(configString);
            JSONArray coinMoneyArray = jsonObject.optJSONArray("coin_money");
            for (int i = 0; i < coinMoneyArray.length(); i++) {
                String coinMoneyItem = coinMoneyArray.optString(i);
                String[] items = coinMoneyItem.split(",");
                int[] moneyItem = new int[items.length];
                for (int j = 0; j < items.length; j++) {
                    moneyItem[j] = Integer.parseInt(items[j]);
                }
                coinMoney.add(moneyItem);
            }
            JSONArray moneyArray = jsonObject.optJSONArray("money");
            for (int i = 0; i < moneyArray.length(); i++) {
                String moneyItem = moneyArray.optString(i);
                String[] items = moneyItem.split(",");
                int[] moneyItem2 = new int[items.length];
                for (int j = 0; j < items.length; j++) {
                    moneyItem2[j] = Integer.parseInt(items[j]);
                }
                money.add(moneyItem2);
            }
            JSONArray coinArray = jsonObject.optJSONArray("coin");
            for (int i = 0; i < coinArray.length(); i++) {
                String coinItem = coinArray.optString(i);
                String[] items = coinItem.split(",");
                int[] coinItem2 = new int[items.length];
                for (int j = 0; j < items.length; j++) {
                    coinItem2[j] = Integer.parseInt(items[j]);
                }
                coin.add(coinItem2);
            }
            JSONArray coinBigArray = jsonObject.optJSONArray("coin_big");
            for (int i = 0; i < coinBigArray.length(); i++) {
                String coinBigItem = coinBigArray.optString(i);
                String[] items = coinBigItem.split(",");
                int[] coinBigItem2 = new int[items.length];
                for (int j = 0; j < items.length; j++) {
                    coinBigItem2[j] = Integer.parseInt(items[j]);
                }
                coinBig.add(coinBigItem2);
            }
        } catch (Exception e) {
            // After a failed load, getMoneyWeight and getCoinWeight fall back to 0 through their
            // own catch blocks. getCoinChance has no catch and throws on an empty list.
            Logger.logError("Golden", e);
        }
    }

    /**
     * The config is persisted before loadConfig runs, so the reload parses the new string and the
     * getters read the new tables at once.
     */
    public void setConfig(String config) {
        putString("key_tiger_config", config);
        loadConfig();
    }

    public int getCoinChance() {
        // Returns the first column of the coinMoney row for the current money level. With the
        // defaults, level 0 gives 20 and levels 4 and up give 0.
        return coinMoney.get(getLevelIndex())[0];
    }

    /**
     * Returns 0 for an index past the end of the row, and for any failure. With the default rows
     * "60,10,10", index 0 gives 60 and index 3 gives 0.
     */
    public int getMoneyWeight(int index) {
        try {
            if (index >= money.get(getLevelIndex()).length) {
                return 0;
            }
            return money.get(getLevelIndex())[index];
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCoinWeight(int index) {
        try {


            // At 9,000,000 coins or more, every index reads from the single coinBig row. That path
            // has no length check, so an index past the end reaches the catch and returns 0.
            if (CacheStore.getTotalCoinValue() >= 9000_000) {
                return coinBig.get(0)[index];
            }
            if (CacheStore.getTotalCoinValue() < 5000_000) {
                // Only players under 5,000,000 coins are checked here, and isRateLimited raises
                // the hourly and daily counters on every call. Asking for several indices
                // therefore counts several plays. When limited, the fixed row 4 is used instead of
                // the wealth tier.
                if (TigerConfig.getInstance().isRateLimited()) {
                    return coin.get(4)[index];
                }
            }

            if (index >= coin.get(getWealthTier()).length) {
                return 0;
            }
            // Example: 2,500,000 coins and not limited gives tier 1, whose default row
            // "40,9,12,10,10,8,8,3" returns 40 for index 0.
            return coin.get(getWealthTier())[index];
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps the coin total to a coin row index from 0 to 4. For example, 999,999 gives 0, 3,000,000
     * gives 2, and 8,000,000 or more gives 4.
     */
    private int getWealthTier() {
        int totalCoin = CacheStore.getTotalCoinValue();
        if (totalCoin < 1000000) return 0;
        if (totalCoin < 3000000) return 1;
        if (totalCoin < 5000000) return 2;
        if (totalCoin < 8000000) return 3;
        return 4;
    }

    /**
     * Maps the money total to a row index from 0 to 8, with every threshold multiplied by the
     * dollar reward multiple. Example: a total of 6.5 gives 2 with a multiple of 1 (not under 5 or
     * 6, but under 7), and 0 with a multiple of 2 (under 10).
     */
    private int getLevelIndex() {
        float totalMoneyValue = CacheStore.getTotalMoneyValue();
        double multiplier = CacheStore.getDollarRewardMultiple();

        if (totalMoneyValue < 5.0 * multiplier) return 0;
        if (totalMoneyValue < 6.0 * multiplier) return 1;
        if (totalMoneyValue < 7.0 * multiplier) return 2;
        if (totalMoneyValue < 8.0 * multiplier) return 3;
        if (totalMoneyValue < 9.0 * multiplier) return 4;
        if (totalMoneyValue < 9.5 * multiplier) return 5;
        if (totalMoneyValue < 10.0 * multiplier) return 6;
        if (totalMoneyValue < 12.0 * multiplier) return 7;
        return 8;
    }

    public int getFreeCount() {
        // A player who has never stored a value starts with 3.
        return getInt("free_count_tiger", 3);
    }

    public void setFreeCount(int freeCount) {
        putInt("free_count_tiger", freeCount);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time_tiger", 0);
    }

    public void setFreeChanceServerTime(long serverTime) {
        putLong("free_chance_server_time_tiger", serverTime);
    }

    /**
     * Coin totals under 8,000,000 get the larger amount. For example, level 3 gives 6000 at
     * 1,000,000 coins and 400 at 9,000,000 coins. Any level outside 1 to 10 gives 0.
     */
    public int getPrizeAmount() {
        int totalCoin = CacheStore.getTotalCoinValue();
        boolean lowWealth = totalCoin < 8000000;
        int level = getCumulativeLevel();

        if (level == 1) return lowWealth ? 2000 : 200;
        if (level == 2) return lowWealth ? 4000 : 300;
        if (level == 3) return lowWealth ? 6000 : 400;
        if (level == 4) return lowWealth ? 8000 : 500;
        if (level == 5) return lowWealth ? 10000 : 600;
        if (level == 6) return lowWealth ? 12000 : 700;
        if (level == 7) return lowWealth ? 14000 : 800;
        if (level == 8) return lowWealth ? 16000 : 900;
        if (level == 9) return lowWealth ? 18000 : 1000;
        if (level == 10) return lowWealth ? 20000 : 1000;
        return 0;
    }

    /**
     * Keyed by the same cumulative level as getPrizeAmount, and returns 0 outside levels 1 to 10.
     */
    public int getLevelMultiplier() {
        int level = getCumulativeLevel();
        if (level == 1) return 3;
        if (level == 2) return 5;
        if (level == 3) return 5;
        if (level == 4) return 6;
        if (level == 5) return 8;
        if (level == 6) return 10;
        if (level == 7) return 12;
        if (level == 8) return 15;
        if (level == 9) return 15;
        if (level == 10) return 20;
        return 0;
    }

    /**
     * Uses the same level keys, with 0 returned outside levels 1 to 10.
     */
    public int getSymbolOffset() {
        int level = getCumulativeLevel();
        if (level == 1) return 611;
        if (level == 2) return 611;
        if (level == 3) return 998;
        if (level == 4) return 346;
        if (level == 5) return 400;
        if (level == 6) return 400;
        if (level == 7) return 523;
        if (level == 8) return 32;
        if (level == 9) return 755;
        if (level == 10) return 755;
        return 0;
    }

    /**
     * Returns a mipmap resource id for levels 1 to 10. For any other level it returns 0, which is
     * not a resource id.
     */
    public int getSymbolImage() {
        int level = getCumulativeLevel();
        if (level == 1) return R.mipmap.img_slot_machine_mango;
        if (level == 2) return R.mipmap.img_slot_machine_mango;
        if (level == 3) return R.mipmap.img_slot_machine_watermelon;
        if (level == 4) return R.mipmap.img_slot_machine_apple;
        if (level == 5) return R.mipmap.img_slot_machine_orange;
        if (level == 6) return R.mipmap.img_slot_machine_orange;
        if (level == 7) return R.mipmap.img_slot_machine_garape;
        if (level == 8) return R.mipmap.img_slot_machine_small_bell;
        if (level == 9) return R.mipmap.img_slot_machine_seven;
        if (level == 10) return R.mipmap.img_slot_machine_seven;
        return 0;
    }

    public int getCumulativeLevel() {
        // Starts at 1. incrementCumulativeLevel has no upper bound, so past level 10 the
        // level-keyed getters all return 0.
        return getInt("key_cumulative_level", 1);
    }

    public void incrementCumulativeLevel() {
        putInt("key_cumulative_level", getCumulativeLevel() + 1);
    }

    public int getCumulativeCount() {
        return getInt("key_cumulative_count", 0);
    }

    public void incrementCumulativeCount() {
        putInt("key_cumulative_count", getCumulativeCount() + 1);
    }

    public void resetCumulativeCount() {
        putInt("key_cumulative_count", 0);
    }

    public int getCompletelyFreeCount() {
        return getInt("KEY_COMPLETELY_FREE_COUNT", 0);
    }

    public void decrementCompletelyFreeCount() {
        int newCount = getCompletelyFreeCount() - 1;
        // Floors the count at 0, so decrementing from 0 stores 0 rather than -1.
        if (newCount <= 0) {
            newCount = 0;
        }
        putInt("KEY_COMPLETELY_FREE_COUNT", newCount);
    }

    public void setCompletelyFreeCount(int count) {
        putInt("KEY_COMPLETELY_FREE_COUNT", count);
    }

    public boolean isFirstOpen() {
        return getBoolean("KEY_FIRST_OPEN", true);
    }

    public void setFirstOpen(boolean isFirstOpen) {
        putBoolean("KEY_FIRST_OPEN", isFirstOpen);
    }

    /**
     * The first call, when nothing is stored yet, only stamps the window start. Later calls start
     * a new window and zero the count only when more than one hour has passed since the stamp.
     */
    private void checkOneHourWindow() {
        long lastTime = getOneHourLastTime();
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();

        if (lastTime > 0) {
            if (currentTime - lastTime > 60 * 60 * 1000) {
                putLong("key_one_hour_last_time", currentTime);
                setOneHourCount(0);
            }
        } else {
            putLong("key_one_hour_last_time", currentTime);
        }
    }

    private long getOneHourLastTime() {
        return getLong("key_one_hour_last_time", 0);
    }

    private void setOneHourCount(int count) {
        putInt("key_one_hour_count", count);
    }

    private void incrementOneHourCount() {
        int count = getOneHourCount() + 1;
        // Caps the count at 30, the same figure isRateLimited treats as the limit.
        if (count >= 30) {
            count = 30;
        }
        putInt("key_one_hour_count", count);
    }

    /**
     * Counting comes before the window check, so a call that opens a new window has its own
     * increment wiped by the reset. Trace: 30 plays at time t, then a call at t plus 61 minutes
     * keeps 30, the window resets the count to 0 and the stamp to now, and the call returns false.
     * The 30th call inside one window returns true.
     */
    public boolean isRateLimited() {
        incrementOneHourCount();
        setTodayCount(getTodayCount() + 1);
        checkOneHourWindow();

        long lastTime = getOneHourLastTime();
        long timeDiff = TimeManager.getInstance().getCurrentTimeMillis() - lastTime;
        int count = getOneHourCount();

        // After checkOneHourWindow, the stamp is at most one hour old. The time test therefore
        // fails only when exactly one hour has passed, and the count alone decides in all other
        // cases.
        return timeDiff < 60 * 60 * 1000 && count >= 30;
    }

    private int getOneHourCount() {
        return getInt("key_one_hour_count", 0);
    }

    public void setTodayCount(int count) {
        putInt("key_today_count", count);
    }

    public int getTodayCount() {
        return getInt("key_today_count", 0);
    }

    public long getTodayLimitTime() {
        return getLong("key_today_limit_time", 0);
    }

    public void setTodayLimitTime(long standardTime) {
        putLong("key_today_limit_time", standardTime);
    }

    /**
     * Compares the day-start values from DateUtils.getDayStart for now and for the stored time.
     * When they differ, it stores today's value, zeroes the daily count and sets the half-time
     * count to 3. The stored default of 0 differs from any current day, so the first call always
     * resets.
     */
    public void resetDailyIfNeeded() {
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
        long lastTime = getTodayLimitTime();

        // today and todayLimit come from the same call and are equal; one is stored and the other
        // is compared.
        long today = DateUtils.getDayStart(currentTime).getTime();
        long todayLimit = DateUtils.getDayStart(currentTime).getTime();
        long lastTimeDay = DateUtils.getDayStart(lastTime).getTime();

        if (todayLimit != lastTimeDay) {
            setTodayLimitTime(today);
            setTodayCount(0);
            setHalfTimeUsedCount(3);
        }
    }

    public int getHalfTimeUsedCount() {
        return getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    public void setHalfTimeUsedCount(int count) {
        putInt("KEY_HALF_TIME_USED_COUNT", count);
    }

    public int getDollarFreezeSurplusCount() {
        return getInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", 0);
    }

    public void setDollarFreezeSurplusCount(int count) {
        putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", count);
    }

    public void incrementDollarFreezeSurplusCount() {
        putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", getDollarFreezeSurplusCount() + 1);
    }

    public void setGamePlayCount(int count) {
        putInt("key_game_play_count", count);
    }

    public int getGamePlayCount() {
        return getInt("key_game_play_count", 0);
    }

    /**
     * The count is read before it is raised, so the events fire on the 11th, 21st and 31st
     * recorded click. Counts of 10, 20 and 30 are each met only once.
     */
    public void recordSlotClick() {
        int usedCount = getGamePlayCount();
        if (usedCount == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "slot_click_10");
        } else if (usedCount == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "slot_click_20");
        } else if (usedCount == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "slot_click_30");
        }
        setGamePlayCount(usedCount + 1);
    }
}
