package com.garvotec.ruby.day.free.daily.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRemoteConfigTest {

    @Test
    public void fetchesOnceADayAndHandsEachValueToItsStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertTrue(ConfigStorage.isUpdateDue());

        // The manager is built once per process (another test may have built it): apply again
        // into this test's fresh stores.
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        manager.applyConfig(false);
        assertNotNull(ConfigStorage.loadMoneyLimit());
        assertNotNull(ConfigStorage.loadNotification());
        assertNotNull(ConfigStorage.loadCardDollarConfig().pickStep());
        assertNotNull(ConfigStorage.loadQuizRevival());
        assertEquals(3, ConfigStorage.getDollarFreezeCount());

        boolean[] done = {false};
        manager.fetchConfig(() -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
        // A successful fetch stamps today, so the next start does not fetch again.
        assertFalse(ConfigStorage.isUpdateDue());
    }
}
