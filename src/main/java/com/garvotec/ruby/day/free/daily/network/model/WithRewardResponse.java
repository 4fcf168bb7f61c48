/*
 * Serializable reward payload: this app's money and coin, its package name, and an "extra" list of
 * rewards for other packages. applyRewards writes the rewards into CacheStore: entries whose
 * package name equals this app's go to the current money and coin setters, all other entries are
 * summed into the coin and money values. After that it updates both daily start values from the
 * current values.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WithRewardResponse implements Serializable {

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("money")
    private float money;

    @SerializedName("coin")
    private int coin;

    @SerializedName("extra")
    private ArrayList<AppReward> extra;

    public String getPackageName() {
        return packageName;
    }

    public float getMoney() {
        return money;
    }

    public int getCoin() {
        return coin;
    }

    public ArrayList<AppReward> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "WithRewardResponse{" +
                "packageName='" + packageName + '\'' +
                ", money=" + money +
                ", coin=" + coin +
                ", extra=" + extra +
                '}';
    }

    /**
     * Stores this app's reward and the summed rewards of the other apps.
     */
    public void applyRewards() {
        ArrayList<AppReward> rewards = new ArrayList<>();
        // The top-level fields are wrapped as the first entry, so they pass through the same
        // package check as the extras.
        rewards.add(new AppReward(getMoney(), getCoin(), getPackageName()));
        // A null or empty "extra" leaves only the top-level entry.
        if (null != getExtra() && !getExtra().isEmpty()) {
            rewards.addAll(getExtra());
        }

        // Logs the whole list before anything is applied.
        Logger.log("WithRewardResponse", rewards.toString());
        // apply.
        {
            int coinTemp = 0;
            float moneyTemp = 0f;

            for (AppReward reward : rewards) {
                String rewardAppPackagename = reward.getPackageName();
                // The literal goes first, so an entry with a null package name is counted with the
                // others and does not throw.
                if ("com.garvotec.ruby.day.free.daily".equals(rewardAppPackagename)) {
                    // add money&coin for crazy
                    CacheStore.setCurrentMoneyWithNotify(reward.getMoney(), false);
                    CacheStore.setCurrentCoinWithNotify(reward.getCoin(), false);
                } else {
                    // others
                    coinTemp += reward.getCoin();
                    moneyTemp += reward.getMoney();

                }
            }

            // Runs once after the loop with the totals, and passes 0 when there are no other
            // packages.
            CacheStore.setCoinValue(coinTemp);
            CacheStore.setMoneyValue(moneyTemp);
            // Passes the current value minus the previous daily start, for example current 150 and
            // start 100 store 50; it reads the current values after the calls above.
            CacheStore.setCoinDailyStartValue(CacheStore.getCurrentCoinValue() - CacheStore.getCoinDailyStartValue());
            CacheStore.setMoneyDailyStartValue(CacheStore.getCurrentMoneyValue() - CacheStore.getMoneyDailyStartValue());
        }
    }

    /**
     * One reward entry for a package; the constructor also wraps the top-level fields of the
     * enclosing response.
     */
    public static class AppReward implements Serializable {
        @SerializedName("money")
        private float money;
        @SerializedName("coin")
        private int coin;
        @SerializedName("package_name")
        private String packageName;

        public AppReward(float money, int coin, String packageName) {
            this.money = money;
            this.coin = coin;
            this.packageName = packageName;
        }

        public float getMoney() {
            return money;
        }

        public int getCoin() {
            return coin;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            return "AppReward{" +
                    "money=" + money +
                    ", coin=" + coin +
                    ", packageName='" + packageName + '\'' +
                    '}';
        }
    }
}
