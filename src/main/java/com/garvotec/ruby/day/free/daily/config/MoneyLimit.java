/*
 * Computes today's money limit from the limits array. The array is indexed by whole days since the
 * user's first cash, or since account creation when no first-cash time is stored.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class MoneyLimit implements Serializable {

    @SerializedName("limits")
    private float[] limits;


    public float currentLimit() {
        // createTime is multiplied by 1000, so it is taken as seconds. The cached first-cash time
        // is already in milliseconds, and 0 there means unset.
        long userFirstSeenTimeMillis = UserStorage.getUser().getCreateTime() * 1000L;
        long firstWithCashTimeMillis = CacheStore.getFirstCashTimeMillis();

        long firstTimeMillis = firstWithCashTimeMillis != 0 ? firstWithCashTimeMillis : userFirstSeenTimeMillis;
        // 86400000 ms = one day
        int day = (int) ((TimeManager.getInstance().getCurrentTimeMillis() - firstTimeMillis) / 86400000L);

        if (day < limits.length) {
            return RewardUtils.scaleByRatio(limits[day]);
        } else {
            // Past the end of the array the limit keeps growing. With 3 entries and day 5, it is
            // scaleByRatio(0.1f) times 3 plus the scaled last entry, so the array needs at least
            // one entry here.
            return RewardUtils.scaleByRatio(0.1f) * (day - limits.length + 1) + RewardUtils.scaleByRatio(limits[limits.length - 1]);
        }
    }


    @Override
    public String toString() {
        return "MoneyLimit{" +
                "limits=" + Arrays.toString(limits) +
                '}';
    }
}
