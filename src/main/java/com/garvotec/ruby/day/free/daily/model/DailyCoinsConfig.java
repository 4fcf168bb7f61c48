/*
 * Keeps the day's coin task list in a SharedPreferences file, reached through one shared instance.
 * The list is stored as a single Gson JSON string, and every mutator loads it, changes entries and
 * writes the whole list back. loadList yields no list until resetCoins has run; checkUpdate
 * triggers that on first use and whenever the stored use time falls on another day. Reward amounts
 * and the cap are tiered by CacheStore's total coin value, so refreshCoins can reapply them
 * without touching counts.
 */
package com.garvotec.ruby.day.free.daily.model;

import android.util.Log;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DailyCoinsConfig extends PrefsStore {

    /**
     * Created in a static initializer, so the prefs file opens on first use of the class, and
     * MoneyApplication's context must exist by then.
     */
    private static final DailyCoinsConfig instance;

    static {
        instance = new DailyCoinsConfig("com.garvotec.ruby.day.free.daily.DAILY_COINS_CONFIG");
    }

    public static DailyCoinsConfig getInstance() {
        return instance;
    }

    private DailyCoinsConfig(String fileName) {
        super(fileName);
    }

    private void saveUseTime() {
        // Stores TimeManager's current time so the next checkUpdate can tell whether a day has
        // passed.
        long currentTimeMillis = TimeManager.getInstance().getCurrentTimeMillis();
        putLong("key_use_time",currentTimeMillis);
    }

    public void checkUpdate(){

        // The default 0 means nothing was stored yet, so the list is built fresh.
        long lastUseTime = getLong("key_use_time",0);
        Log.e("DailyCoinsConfig","checkUpdateDailyCoins: "+lastUseTime);
        if (lastUseTime==0){
            resetCoins();
            saveUseTime();
            return;
        }
        // On the same day, counts and claims are kept and only the stamp moves forward; on a
        // different day they are discarded by rebuilding the list. The reset runs before the save,
        // so the stamp marks a day whose list exists.
        boolean isSameDay = DateUtils.isSameDay(lastUseTime, TimeManager.getInstance().getCurrentTimeMillis());
        if (isSameDay){
            saveUseTime();
        }else {
            resetCoins();
            saveUseTime();
        }
    }

    public void refreshCoins() {
        // Replaces each stored entry's coin amount with the current tier's amount and keeps
        // completeCount and receiveType; nothing is written when no list is stored.
        ArrayList<DailyCoinEntry> list = loadList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DailyCoinEntry entity : list) {
            entity.setCoin(getCoinAmount(entity.getId()));
        }
        saveList(list);
    }

    public void resetCoins() {

        // Builds five tasks with ids 0 to 4 in list order, no completions, receiveType 0 and
        // maxCount 30, 10, 9, 3 and 1.
        ArrayList<DailyCoinEntry> list = new ArrayList<>();

        DailyCoinEntry item0 = new DailyCoinEntry(0, getCoinAmount(0), 0, 0, 30);
        list.add(item0);
        DailyCoinEntry item1 = new DailyCoinEntry(1, getCoinAmount(1), 0, 0, 10);
        list.add(item1);
        DailyCoinEntry item2 = new DailyCoinEntry(2, getCoinAmount(2), 0, 0, 9);
        list.add(item2);
        DailyCoinEntry item3 = new DailyCoinEntry(3, getCoinAmount(3), 0, 0, 3);
        list.add(item3);
        DailyCoinEntry item4 = new DailyCoinEntry(4, getCoinAmount(4), 0, 0, 1);
        list.add(item4);

        saveList(list);
    }

    /**
     * Coin reward of a daily task id, tiered by the total coin value.
     */
    public int getCoinAmount(int id) {
        // Ids outside the switch cases return 0.
        int coins = 0;
        Logger.debug("DailyCoinsConfig", "getCoins: " + id);
        // Each case compares this total with 5,000,000, 8,000,000, 9,000,000, 9,500,000,
        // 10,000,000 and 12,000,000 in order and takes the first bound it is below. For example,
        // 8,500,000 gives id 0 a reward of 2000 and id 4 a reward of 300, while 15,000,000 gives
        // id 0 a reward of 1000.
        int totalCoinValue = CacheStore.getTotalCoinValue();
        switch (id) {
            case 0:
                if (totalCoinValue < 5000000) {
                    coins = 5000;
                } else if (totalCoinValue < 8000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9000000) {
                    coins = 2000;
                } else if (totalCoinValue < 9500000) {
                    coins = 100;
                } else if (totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 3000;
                } else {
                    coins = 1000;
                }
                break;
            case 1:
                if (totalCoinValue < 5000000) {
                    coins = 3000;
                } else if (totalCoinValue < 8000000) {
                    coins = 1500;
                } else if (totalCoinValue < 9000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9500000) {
                    coins = 100;
                } else if (totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 1500;
                } else {
                    coins = 1000;
                }
                break;
            case 2:
                if (totalCoinValue < 5000000) {
                    coins = 8000;
                } else if (totalCoinValue < 8000000) {
                    coins = 5000;
                } else if (totalCoinValue < 9000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9500000) {
                    coins = 50;
                } else if (totalCoinValue < 10000000) {
                    coins = 50;
                } else if (totalCoinValue < 12000000) {
                    coins = 5000;
                } else {
                    coins = 1500;
                }
                break;
            case 3:
            // Id 6 is not created by resetCoins but shares id 3's tiers.
            case 6:
                if (totalCoinValue < 5000000) {
                    coins = 5000;
                } else if (totalCoinValue < 8000000) {
                    coins = 3000;
                } else if (totalCoinValue < 9000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9500000) {
                    coins = 10;
                } else if (totalCoinValue < 10000000) {
                    coins = 10;
                } else if (totalCoinValue < 12000000) {
                    coins = 3000;
                } else {
                    coins = 10;
                }
                break;
            case 4:
                if (totalCoinValue < 5000000) {
                    coins = 500;
                } else if (totalCoinValue < 8000000) {
                    coins = 300;
                } else if (totalCoinValue < 9000000) {
                    coins = 300;
                } else if (totalCoinValue < 9500000) {
                    coins = 50;
                } else if (totalCoinValue < 10000000) {
                    coins = 50;
                } else if (totalCoinValue < 12000000) {
                    coins = 300;
                } else {
                    coins = 200;
                }
                break;
            case 5:
                if (totalCoinValue < 5000000) {
                    coins = 1500;
                } else if (totalCoinValue < 8000000) {
                    coins = 1000;
                } else if (totalCoinValue < 9000000) {
                    coins = 600;
                } else if (totalCoinValue < 9500000) {
                    coins = 100;
                } else if (totalCoinValue < 10000000) {
                    coins = 100;
                } else if (totalCoinValue < 12000000) {
                    coins = 1000;
                } else {
                    coins = 300;
                }
                break;
        }
        return coins;
    }

    /**
     * Coin cap, tiered by the total coin value.
     */
    public int getCoinCap(){
        // Uses the same bounds as getCoinAmount; for example, 9,200,000 gives 100 and 11,000,000
        // gives 8000.
        int totalCoinValue = CacheStore.getTotalCoinValue();
        int cap = 10000;
        if (totalCoinValue < 5000000) {
            cap = 10000;
        } else if (totalCoinValue < 8000000) {
            cap = 8000;
        } else if (totalCoinValue < 9000000) {
            cap = 6000;
        } else if (totalCoinValue < 9500000) {
            cap = 100;
        } else if (totalCoinValue < 10000000) {
            cap = 100;
        } else if (totalCoinValue < 12000000) {
            cap = 8000;
        } else {
            cap = 6000;
        }
        return cap;
    }

    //完成一次任务，可完成次数+1，最大不超过限制最高次数
    public void increaseCompleteCount(int id) {

        ArrayList<DailyCoinEntry> list = loadList();
        if (list == null || list.size() == 0) {
            return;
        }
        // The id is used as a list index, so it must lie between 0 and size minus 1, or get throws
        // IndexOutOfBoundsException.
        DailyCoinEntry entity = list.get(id);
        int completeCount = entity.getCompleteCount() + 1;
        // Stops at maxCount: with maxCount 3, a count of 2 becomes 3, and a further call keeps it
        // at 3.
        entity.setCompleteCount(completeCount >= entity.getMaxCount() ? entity.getMaxCount() : completeCount);
        saveList(list);
    }

    //领取奖励后，标记为已领取
    public void markReceived(int id) {
        ArrayList<DailyCoinEntry> list = loadList();
        if (list == null || list.size() == 0) {
            return;
        }
        DailyCoinEntry entity = list.get(id);
        // Sets 2, the value hasPendingReward checks for; the completion count is not checked here.
        entity.setReceiveType(2);
        saveList(list);
    }

    /**
     * A null list writes null, which SharedPreferences treats as removing the key.
     */
    private void saveList(ArrayList<DailyCoinEntry> list) {
        if (list == null) {
            putString("key_daily_list", null);
        } else {
            putString("key_daily_list", new Gson().toJson(list));
        }
    }

    public ArrayList<DailyCoinEntry> loadList() {
        // Returns null when the stored JSON is malformed (the exception is caught and printed). It
        // also returns null when nothing was stored, because Gson gives null for the empty default
        // string.
        ArrayList<DailyCoinEntry> list = null;
        try {
            String json = getString("key_daily_list", "");
            list = new Gson().fromJson(json, new TypeToken<ArrayList<DailyCoinEntry>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 检查是否有未领取的每日奖励
     */
    public boolean hasPendingReward() {
        // Returns true at the first task that has reached its maxCount and is not marked 2; for
        // example, 10 of 10 completions with receiveType 0 counts as pending.
        ArrayList<DailyCoinEntry> list = loadList();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            DailyCoinEntry entity = list.get(i);
            int count = entity.getCompleteCount();
            int maxCount = entity.getMaxCount();
            int type = entity.getReceiveType();
            if (count >= maxCount && type != 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a timestamp under its own key, apart from the daily list and untouched by resetCoins;
     * the getter returns 0 until it is set.
     */
    public void setPollfishTime(long time){
        putLong("key_daily_pollfish_time",time);
    }

    public long getPollfishTime(){
        return getLong("key_daily_pollfish_time",0l);
    }
}
