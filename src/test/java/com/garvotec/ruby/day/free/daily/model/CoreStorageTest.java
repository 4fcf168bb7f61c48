package com.garvotec.ruby.day.free.daily.model;

import static org.junit.Assert.assertEquals;

import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {

    @Test
    public void balancesUserAndStoresSurviveARestart() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CacheStore.setCoinValue(100);
        CacheStore.setCurrentCoin(1200);
        CacheStore.setMoneyValue(1.5f);
        CacheStore.setCurrentMoney(2.25f);
        UserStorage.saveUser(new Gson().fromJson("{\"user_id\":42,\"create_time\":1700000000}", UserResponse.class));
        ConfigStorage.saveRewardDoubleLimit(7);
        DailyCoinsConfig.getInstance().resetCoins();
        DailyCoinsConfig.getInstance().increaseCompleteCount(1);

        // A new process: the stores are opened again and the user is no longer held in memory.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Field cached = UserStorage.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(null, null);

        assertEquals(1300, CacheStore.getTotalCoinValue());
        assertEquals(3.75f, CacheStore.getTotalMoneyValue(), 0.0001f);
        assertEquals(42, UserStorage.getUser().getUserId());
        assertEquals(1700000000L, UserStorage.getUser().getCreateTime());
        assertEquals(7, ConfigStorage.getRewardDoubleLimit());
        assertEquals(1, DailyCoinsConfig.getInstance().loadList().get(1).getCompleteCount());
    }
}
