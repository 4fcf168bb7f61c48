/*
 * Reward rules built on values in CacheStore. Amounts are scaled by the stored dollar reward
 * multiple. The bonus check combines a percent roll with a balance floor, and the limit check
 * compares the balance with the configured current limit. refreshCashList fetches the withdrawal
 * list, sorts it by amount from largest to smallest and saves it to CacheStore on the main thread.
 */
package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CashListResponse;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.network.observer.ErrorHandlingObserver;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardUtils {
    public static float scaleByRatio(float value) {
        return value * CacheStore.getDollarRewardMultiple();
    }

    public static boolean shouldShowBonus() {
        // getDollarCollect is truncated to a whole percent for the roll; the roll runs first, and
        // only if it succeeds must the balance also exceed six times the multiple.
        return RandomUtils.rollPercent((int) CacheStore.getDollarCollect()) && CacheStore.getTotalMoneyValue() > scaleByRatio(6);
    }

    public static boolean isBelowLimit() {
        return CacheStore.getTotalMoneyValue() < ConfigStorage.loadMoneyLimit().currentLimit();
    }

    public static int randomDelayMillis() {
        Random random = new Random();
        // Gives 200, 300, 400 or 500 milliseconds, each equally likely.
        return random.nextInt(4) * 100 + 200;
    }

    public static void refreshCashList() {
        Map<String, Object> params = new HashMap<>();
        params.put("wd_type", 1);
        ApiClient.getService().getCashData(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandlingObserver() {
            @Override
            public void onNext(Object response) {
                // The cast assumes each emitted item is a CashListResponse.
                onCashListReceived((CashListResponse) response);
            }

            public void onCashListReceived(CashListResponse response) {
                // A null response or an empty result leaves the cached cash list as it was.
                if (EmptyChecker.isNotNull(response) && !EmptyChecker.isEmpty(response.getResult())) {
                    ArrayList<CashModel> cashListResponse = response.getResult();
                    // 按金额从大到小排序
                    Collections.sort(cashListResponse, (first, second) -> Double.compare(second.getAmount(), first.getAmount())
                    );
                    CacheStore.saveCashList(cashListResponse);
                }
            }

            @Override
            public void handleError() {

            }
        });
    }
}
