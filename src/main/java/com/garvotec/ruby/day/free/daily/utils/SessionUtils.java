package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.base.RxErrorHandler;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the signed-in user's balance on the server: each change of this app's coins or cash is
 * sent with PUT /lw/user/info.
 */
public class SessionUtils {

    public static void notifyBalanceChanged() {
        if (AuthManager.getInstance().isLoggedIn()) {
            syncBalance();
        }
    }

    /**
     * Used when the stored data predates the server account: the local balance replaces the
     * server's.
     */
    public static void resetSession() {
        syncBalance();
    }

    private static void syncBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("money", CacheStore.getCurrentMoneyValue());
        map.put("coin", CacheStore.getCurrentCoinValue());
        ApiClient.getService().synData(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new NoOpConsumer<>(), new RxErrorHandler());
    }
}
