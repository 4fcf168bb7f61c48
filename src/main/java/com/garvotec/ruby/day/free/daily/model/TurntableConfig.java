/*
 * Keeps the turntable's tuning tables and per-user counters in a PrefsStore under its own store
 * name, behind a single instance built when the class loads. The stored JSON, or the built-in
 * default, is parsed into four lists of int rows. Rows are then picked by the money level, which
 * is scaled by the dollar reward multiple, or by the coin tier from CacheStore. Unlike the slot
 * configuration, getCoinWeight takes the rate-limit result as an argument, so the caller decides
 * when isRateLimited runs and counts a play.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TurntableConfig extends PrefsStore {
    private static final TurntableConfig instance = new TurntableConfig("com.garvotec.ruby.day.free.daily.TURNTABLE_CONFIG");
    /**
     * One int array per comma-separated JSON string. The default coin rows have 14 columns and the
     * money rows have 4.
     */
    private ArrayList<int[]> coinMoney = new ArrayList<>();
    private ArrayList<int[]> money = new ArrayList<>();
    private ArrayList<int[]> coin = new ArrayList<>();

    private ArrayList<int[]> coinBig = new ArrayList<>();

    private TurntableConfig(String filename) {
        super(filename);
        loadConfig();
    }

    public static TurntableConfig getInstance() {
        return instance;
    }

    /**
     * Clearing first makes a reload replace the old rows. If an array is missing or holds a
     * non-numeric entry, the catch only logs, leaving the lists parsed so far filled and the rest
     * empty.
     */
    private void loadConfig() {
        try {
            coinMoney.clear();
            money.clear();
            coin.clear();
            coinBig.clear();
            String turntableConfigString = getString("key_turntable_config", "{\n" +
                    "            \"coin_money\": [\n" +
                    "            \"20,80\",\n" +
                    "            \"10,90\",\n" +
                    "            \"5,95\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"0,100\",\n" +
                    "            \"2,98\",\n" +
                    "            \"0,100\"\n" +
                    "            ],\n" +
                    "            \"money\": [\n" +
                    "            \"20,20,50,10\",\n" +
                    "            \"30,25,40,5\",\n" +
                    "            \"40,30,30,0\",\n" +
                    "            \"50,30,20,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"0,0,0,0\",\n" +
                    "            \"50,30,20,0\",\n" +
                    "            \"0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin\": [\n" +
                    "            \"0,0,0,0,2,3,4,5,5,10,13,16,20,22\",\n" +
                    "            \"0,0,0,3,4,6,8,8,10,10,12,12,13,14\",\n" +
                    "            \"0,1,1,5,8,10,10,10,13,10,8,8,8,8\",\n" +
                    "            \"9,13,6,16,18,5,8,6,5,5,5,0,0,4\",\n" +
                    "            \"60,30,10,0,0,0,0,0,0,0,0,0,0,0\"\n" +
                    "            ],\n" +
                    "            \"coin_big\": [\n" +
                    "            \"60,30,10,0,0,0,0,0,0,0,0,0,0,0\"\n" +
                    "            ]\n" +
                    "            }");
            JSONObject jsonObject = new JSONObject(turntableConfigString);
            JSONArray coinMoneyArray = jsonObject.optJSONArray("coin_money");
            for (int i = 0; i < coinMoneyArray.length(); i++) {
                String coinMoneyItemString = coinMoneyArray.optString(i);
                String[] itemArray = coinMoneyItemString.split(",");
                int[] moneyItem = new int[itemArray.length];
                for (int j = 0; j < itemArray.length; j++) {
                    moneyItem[j] = Integer.parseInt(itemArray[j]);
                }
                coinMoney.add(moneyItem);
            }
            JSONArray moneyArray = jsonObject.optJSONArray("money");
            for (int i = 0; i < moneyArray.length(); i++) {
                String moneyItemString = moneyArray.optString(i);
                String[] itemArray = moneyItemString.split(",");
                int[] moneyItem = new int[itemArray.length];
                for (int j = 0; j < itemArray.length; j++) {
                    moneyItem[j] = Integer.parseInt(itemArray[j]);
                }
                money.add(moneyItem);
            }
            JSONArray coinArray = jsonObject.optJSONArray("coin");
            for (int i = 0; i < coinArray.length(); i++) {
                String coinItemString = coinArray.optString(i);
                String[] itemArray = coinItemString.split(",");
                int[] coinItem = new int[itemArray.length];
                for (int j = 0; j < itemArray.length; j++) {
                    coinItem[j] = Integer.parseInt(itemArray[j]);
                }
                coin.add(coinItem);
            }
            JSONArray coinBigArray = jsonObject.optJSONArray("coin_big");
            for (int i = 0; i < coinBigArray.length(); i++) {
                String coinBigItemString = coinBigArray.optString(i);
                String[] itemArray = coinBigItemString.split(",");
                int[] coinBigItem = new int[itemArray.length];
                for (int j = 0; j < itemArray.length; j++) {
                    coinBigItem[j] = Integer.parseInt(itemArray[j]);
                }
                coinBig.add(coinBigItem);
            }
        } catch (Exception e) {
            Logger.logError("Golden", e);
        }
    }

    /**
     * Persisting before reloading means the getters see the new tables right after this call.
     */
    public void setConfig(String configString) {
        putString("key_turntable_config", configString);
        loadConfig();
    }

    public int getCoinChance() {
        // This has no catch, so an empty coinMoney list, for example after a failed parse, throws
        // here. With the defaults, level 0 gives 20 and level 7 gives 2.
        return coinMoney.get(getLevelIndex())[0];
    }

    /**
     * Returns 0 for an index past the row or for any failure. With the defaults, levels 4, 5, 6
     * and 8 have all-zero rows.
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


    /**
     * The isRateLimited argument only matters below 5,000,000 coins. At 9,000,000 or more, the
     * single coinBig row is used whatever the argument. The coinBig and row 4 paths skip the
     * length check, so an out-of-range index falls to the catch and returns 0.
     */
    public int getCoinWeight(int index, boolean isRateLimited) {
        try {


            if (CacheStore.getTotalCoinValue() >= 9000_000) {
                return coinBig.get(0)[index];
            }
            if (CacheStore.getTotalCoinValue() < 5000_000) {
                if (isRateLimited) {//超过了频率
                    return coin.get(4)[index];
                }
            }

            if (index >= coin.get(getWealthTier()).length) {
                return 0;
            }
            // Example: 500,000 coins and not limited gives tier 0, whose default row returns 0 for
            // index 0 and 22 for index 13.
            return coin.get(getWealthTier())[index];
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Same thresholds as the slot machine: under 1,000,000 gives 0, under 3,000,000 gives 1, under
     * 5,000,000 gives 2, under 8,000,000 gives 3, and anything higher gives 4.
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
     * Each threshold is scaled by the multiple. Example: a total of 8.5 with a multiple of 1 gives
     * 4, because it is not under 8 but is under 9.
     */
    private int getLevelIndex() {
        float totalRevenue = CacheStore.getTotalMoneyValue();
        double dollarLimit = CacheStore.getDollarRewardMultiple();

        if (totalRevenue < 5 * dollarLimit) return 0;
        if (totalRevenue < 6 * dollarLimit) return 1;
        if (totalRevenue < 7 * dollarLimit) return 2;
        if (totalRevenue < 8 * dollarLimit) return 3;
        if (totalRevenue < 9 * dollarLimit) return 4;
        if (totalRevenue < 9.5 * dollarLimit) return 5;
        if (totalRevenue < 10 * dollarLimit) return 6;
        if (totalRevenue < 12 * dollarLimit) return 7;
        return 8;
    }

    public int getFreeCount() {
        // Starts at 3 for a player with nothing stored.
        return getInt("free_count", 3);
    }

    public void setFreeCount(int freeCount) {
        putInt("free_count", freeCount);
    }

    public long getFreeChanceServerTime() {
        return getLong("free_chance_server_time", 0);
    }

    public void setFreeChanceServerTime(long serverTime) {
        putLong("free_chance_server_time", serverTime);
    }

    public int getFreeCountAny() {
        return getInt("free_count_any", 0);
    }

    public void setFreeCountAny(int count) {
        putInt("free_count_any", count);
    }

    public boolean isFirstOpen() {
        return getBoolean("KEY_FIRST_OPEN", true);
    }

    public void setFirstOpen(boolean isFirstOpen) {
        putBoolean("KEY_FIRST_OPEN", isFirstOpen);
    }

    /**
     * The first call only stamps the window start. After that, the window and count reset only
     * when more than one hour has passed since the stamp.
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
        // The limit is written as 3 * 10 but is simply 30, the same figure isRateLimited compares
        // against.
        if (count >= 3

                * 10) {
            count = 30;
        }
        putInt("key_one_hour_count", count);
    }

    /**
     * Each call raises the hourly and daily counts before checking the window. A call that opens a
     * new window therefore sees its count reset to 0 and returns false. The 30th call within one
     * window returns true.
     */
    public boolean isRateLimited() {
        incrementOneHourCount();
        setTodayCount(getTodayCount() + 1);
        checkOneHourWindow();

        long lastTime = getOneHourLastTime();
        long timeDiff = TimeManager.getInstance().getCurrentTimeMillis() - lastTime;
        int count = getOneHourCount();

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
     * When the day-start value from DateUtils.getDayStart for now differs from the stored one, it
     * stores today's value, zeroes the daily count and sets the half-time count to 3. The stored
     * default of 0 makes the first call reset.
     */
    public void resetDailyIfNeeded() {
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
        long lastTime = getTodayLimitTime();

        long today = DateUtils.getDayStart(currentTime).getTime();
        long todayLimit = DateUtils.getDayStart(currentTime).getTime();
        long lastTimeDay = DateUtils.getDayStart(lastTime).getTime();

        if (todayLimit != lastTimeDay) {
            setTodayLimitTime(today);
            setTodayCount(0);
            setHalfTimeUsedCount(3);
        }
    }

    // 半价次数已使用
    public int getHalfTimeUsedCount() {
        return this.getInt("KEY_HALF_TIME_USED_COUNT", 0);
    }

    // 设置半价剩余次数
    public void setHalfTimeUsedCount(int halfTimeUsedCount) {
        this.putInt("KEY_HALF_TIME_USED_COUNT", halfTimeUsedCount);
    }

    // 获取美元冻结剩余次数
    public int getDollarFreezeSurplusCount() {
        // The default here is -1, so the first increment on a fresh store writes 0.
        return this.getInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", -1);
    }

    // 设置美元冻结剩余次数
    public void setDollarFreezeSurplusCount(int count) {
        this.putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", count);
    }

    // 增加美元冻结剩余次数
    public void incrementDollarFreezeSurplusCount() {
        this.putInt("KEY_DOLLAR_FREEZE_SURPLUS_COUNT", getDollarFreezeSurplusCount() + 1);
    }

    /**
     * The count is raised before the check, so the events fire on exactly the 10th, 20th and 30th
     * spin. That is one click earlier than the slot machine's recordSlotClick.
     */
    public void recordSpinClick() {
        int usedCount = getTurntableUsedCount() + 1;
        putInt("KEY_TURNTABLE_USED_COUNT", getTurntableUsedCount() + 1);
        if (usedCount == 10) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "spin_click_10");
        } else if (usedCount == 20) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "spin_click_20");
        } else if (usedCount == 30) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                    "spin_click_30");
        }
    }

    public int getTurntableUsedCount() {
        return getInt("KEY_TURNTABLE_USED_COUNT", 0);
    }
}
