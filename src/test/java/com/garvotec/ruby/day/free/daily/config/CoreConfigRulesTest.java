/*
 * Checks the rules that config objects apply to stored values: picking a coin or dollar step from
 * the current balance, rolling a weighted lucky-coin tier and an amount within its band, and a
 * money limit that keeps growing past its table. Each test builds its config from JSON with Gson
 * and sets balances through CacheStore. setUp initializes MMKV first, since the stores read and
 * write through it.
 */
package com.garvotec.ruby.day.free.daily.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreConfigRulesTest {
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // Runs before every test, because CacheStore, UserStorage and ConfigStorage all need an
        // initialized MMKV.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void coinStepsFollowTheCoinBalance() {
        CardCoinAllConfig all = gson.fromJson("{\"step_one\":{\"zero\":0.1},\"step_two\":{\"zero\":0.2},"
                + "\"step_thirteen\":{\"zero\":0.9}}", CardCoinAllConfig.class);
        // 500000 coins still picks step one and 500001 picks step two, so 500000 is step one's
        // inclusive top. 20000000 reaches step thirteen.
        CacheStore.setCurrentCoin(500000);
        assertEquals(0.1f, all.pickStep().getZero(), 0f);
        CacheStore.setCurrentCoin(500001);
        assertEquals(0.2f, all.pickStep().getZero(), 0f);
        CacheStore.setCurrentCoin(20000000);
        assertEquals(0.9f, all.pickStep().getZero(), 0f);
    }

    @Test
    public void dollarStepsScaleWithTheRewardMultiple() {
        CardDollarAllConfig all = gson.fromJson("{\"step_one\":{\"zero\":0.1},\"step_two\":{\"zero\":0.2}}",
                CardDollarAllConfig.class);
        // With the default multiple, $4.5 falls in step two.
        CacheStore.setCurrentMoney(4.5f);
        assertEquals(0.2f, all.pickStep().getZero(), 0f);
        // A multiple of 2 doubles every bound: $4.5 is now in the first step.
        CacheStore.setDollarRewardMultiple(2f);
        assertEquals(0.1f, all.pickStep().getZero(), 0f);
    }

    @Test
    public void luckyCoinRollsTheWeightedTierAndItsBand() {
        // Only five_t has any weight, so the roll lands on tier 4103. Its amount must be between
        // 4000 and 5000, in steps of 100.
        LuckyCoinConfig config = gson.fromJson("{\"five_t\":1}", LuckyCoinConfig.class);
        assertEquals(4103, config.rollTier());
        int amount = config.rollAmount(4103);
        assertTrue(amount >= 4000 && amount <= 5000 && amount % 100 == 0);
    }

    @Test
    public void moneyLimitGrowsPastItsTableByDaysSinceFirstSeen() {
        // The creation time is in seconds, three days and one minute ago. With a table of 1, 2, 3
        // the test expects 3.1, just above the table's last entry.
        long threeDaysAgo = (TimeManager.getInstance().getCurrentTimeMillis() - 3 * 86400000L - 60000) / 1000;
        UserStorage.saveUser(gson.fromJson("{\"create_time\":" + threeDaysAgo + "}", UserResponse.class));
        MoneyLimit limit = gson.fromJson("{\"limits\":[1,2,3]}", MoneyLimit.class);
        assertEquals(3.1f, limit.currentLimit(), 0.001f);

        // Over the limit, the partner task's money results are skipped.
        CacheStore.setCurrentMoney(5f);
        ConfigStorage.saveMoneyLimit("{\"limits\":[1,2,3]}");
        assertEquals(6, gson.fromJson("{\"p4\":1}", SecondaryConfig.class).rollResult());
    }
}
