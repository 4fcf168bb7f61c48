/*
 * Holds the secondary task's state in two stores. MMKV keeps the chance count, the tips flag and
 * the rewarded flag. The cached CommonStatus keeps the slave_coin level and the slave_down flag,
 * and changes to those two are also sent through putCommonStatus. grantReward compares a money
 * total against the stored level to grant chances and raise the level. getLevelItems rebuilds the
 * reward ladder from that same level. showTipsIfNeeded decides whether to mark slave_down and show
 * SecondaryRewardDialog. Server calls run on the io scheduler and post ChanceChangedEvent on the
 * main thread when they succeed; their error handlers do nothing.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask;

import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatus;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.event.ChanceChangedEvent;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.model.ChanceItem;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.widget.SecondaryRewardDialog;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryTaskHelper {

    /**
     * 是否已获得奖励
     */
    private static boolean isRewarded() {
        // Only read here, and false when the key has never been written.
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_REWARDED", false);
    }

    public static void setTipsShown(boolean value) {
        MMKV.defaultMMKV().putBoolean("KEY_SECONDARY_TIPS_SHOW", value);
    }

    public static boolean isTipsShown() {
        // Defaults to true, so the first check returns true until setTipsShown(false) is stored.
        return MMKV.defaultMMKV().getBoolean("KEY_SECONDARY_TIPS_SHOW", true);
    }


    /**
     * 按金额发放抽奖机会。
     * <10W：无奖励
     * 10W：机会+1（slave_coin 为 -3）
     * 20W：机会+1（slave_coin 为 -2）
     * 50W：机会+1（slave_coin 为 -1）
     * 100W：机会+1（slave_coin 为 1）
     * 200W：机会+1（slave_coin 为 2）
     * 500W：机会+2（slave_coin 为 5）
     * 800W：机会+2（slave_coin 为 8）
     */
    public static void grantReward(int money) {
        CommonStatus status = CacheStore.loadCommonStatus();
        // A level of 0 means no band has been reached yet. The three lower bands are stored as -3,
        // -2 and -1, and the higher bands as 1, 2, 5 and 8. That is why the lower bands test for 0
        // explicitly and the higher bands use a plain less-than.
        int coinLevel = status.getSlaveCoin();
        // Only the band that contains money can fire, and only if the stored level is below that
        // band's value. Bands that were skipped grant nothing. For example, money 250000 at level
        // 0 adds one chance and stores -2. A later 1200000 at level -2 adds one and stores 1. A
        // later 150000 at level 1 does nothing.
        if (money >= 100000 && money < 200000 && coinLevel == 0) {
            addChance(1);
            setCoinLevel(-3);
            reportCoin(-3);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_10W");
        } else if (money >= 200000 && money < 500000 && (coinLevel < -2 || coinLevel == 0)) {
            addChance(1);
            setCoinLevel(-2);
            reportCoin(-2);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_20W");
        } else if (money >= 500000 && money < 1000000 && (coinLevel < -1 || coinLevel == 0)) {
            addChance(1);
            setCoinLevel(-1);
            reportCoin(-1);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_50W");
        } else if (money >= 1000000 && money < 2000000 && coinLevel < 1) {
            addChance(1);
            setCoinLevel(1);
            reportCoin(1);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_100W");
        } else if (money >= 2000000 && money < 5000000 && coinLevel < 2) {
            addChance(1);
            setCoinLevel(2);
            reportCoin(2);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_200W");
        } else if (money >= 5000000 && money < 8000000 && coinLevel < 5) {
            addChance(2);
            setCoinLevel(5);
            reportCoin(5);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_500W");
        } else if (money >= 8000000 && coinLevel < 8) {
            addChance(2);
            setCoinLevel(8);
            reportCoin(8);
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),"1task_get_800W");
        }
    }

    /**
     * 标记 slave_down 并上报
     */
    public static void markSlaveDown() {
        // The local cache is saved before the request, so callers that reload CommonStatus see
        // slave_down 1 whether or not the request succeeds.
        CommonStatus status = CacheStore.loadCommonStatus();
        status.setSlaveDown(1);
        CacheStore.saveCommonStatus(status);
        Map<String, Object> map = new HashMap<>();
        map.put("slave_down", 1);
        ApiClient.getService().putCommonStatus(
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    EventBus.getDefault().post(new ChanceChangedEvent());
                }, e -> {
                });
    }

    /**
     * 设置金额档位等级
     */
    public static void setCoinLevel(int level) {
        // Reloads the whole cached status, changes only the level, and saves it back. It does not
        // contact the server; grantReward follows it with reportCoin.
        CommonStatus status = CacheStore.loadCommonStatus();
        status.setSlaveCoin(level);
        CacheStore.saveCommonStatus(status);
    }

    public static List<ChanceItem> getLevelItems() {
        // Returns seven items whose first two arguments match grantReward's chance counts and
        // money thresholds, with positions 0 to 6. The flag comes from the stored level: the lower
        // three exclude 0. So level -2 flags the first two items, level 1 flags the first four,
        // and level 0 flags none.
        CommonStatus status = CacheStore.loadCommonStatus();
        int coinLevel = status.getSlaveCoin();
        List<ChanceItem> list = new ArrayList<>();
        list.add(new ChanceItem(1,100000, 0, coinLevel >= -3 && coinLevel != 0));
        list.add(new ChanceItem(1,200000, 1, coinLevel >= -2 && coinLevel != 0));
        list.add(new ChanceItem(1,500000, 2, coinLevel >= -1 && coinLevel != 0));
        list.add(new ChanceItem(1,1000000, 3, coinLevel >= 1));
        list.add(new ChanceItem(1,2000000, 4, coinLevel >= 2));
        list.add(new ChanceItem(2,5000000, 5, coinLevel >= 5));
        list.add(new ChanceItem(2,8000000, 6, coinLevel >= 8));
        return list;
    }

    /**
     * 上报现有档位并更新后端状态
     */
    public static void reportCoin(int levelValue) {
        // Sends only slave_coin. The local level must already have been saved by setCoinLevel.
        Map<String, Object> map = new HashMap<>();
        map.put("slave_coin", levelValue);
        ApiClient.getService().putCommonStatus(
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    EventBus.getDefault().post(new ChanceChangedEvent());
                }, e -> {
                });
    }


    /**
     * 消耗抽奖机会
     */
    public static void consumeChance() {
        // No floor is applied, so from 0 the stored count becomes -1.
        saveChance(getChance() - 1);
    }

    /**
     * 添加抽奖机会
     */
    public static void addChance(int count) {
        // Read-modify-write on the MMKV count, which starts at 0 when unset.
        saveChance(getChance() + count);
    }

    public static void saveChance(int count) {
        MMKV.defaultMMKV().putInt("KEY_SECONDARY_CHANCE", count);
    }

    /**
     * 获得抽奖机会
     */
    public static int getChance() {
        return MMKV.defaultMMKV().getInt("KEY_SECONDARY_CHANCE", 0);
    }


    /**
     * 展示提示框
     */
    public static void showTipsIfNeeded(AppCompatActivity ctx, Runnable r) {
        // The checks run in order. First, if the rewarded flag is set it returns. Next, if the
        // total money is at least the scaled value of 6 it returns. Only when the named app is
        // installed and slave_down is still 0 does it mark slave_down and show the dialog. Because
        // markSlaveDown stores 1 first, later calls fail that check. r runs when the dialog is
        // dismissed, and only if it is non-null.
        CommonStatus status = CacheStore.loadCommonStatus();
        boolean mini = DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        if (isRewarded()) {//如果已领取玩金币抽奖则不需要展示
            return;
        }
        //总资产大于等于6元 不展示
        if (CacheStore.getTotalMoneyValue() >= RewardUtils.scaleByRatio(6f)) {
            return;
        }
        if (mini && status.getSlaveDown() == 0) {//没标记
            SecondaryTaskHelper.markSlaveDown();
            SecondaryRewardDialog dialog = SecondaryRewardDialog.newInstance(ctx.getSupportFragmentManager());
            dialog.setDismissListener((dialog1) -> {
                if (r != null) {
                    r.run();
                }
            });
            dialog.show();
        }
    }

    public static int remapLevel(int level) {
        // Maps 3 to 7, 4 to 3, 5 to 6, 6 to 5 and 7 to 4, and returns any other value unchanged.
        // The mapping is not its own inverse: applying it twice takes 4 to 3 and then to 7.
        if (level == 4) {
            return 3;
        }
        if (level == 7) {
            return 4;
        }
        if (level == 6) {
            return 5;
        }
        if (level == 5) {
            return 6;
        }
        if (level == 3) {
            return 7;
        }
        return level;
    }

}
