/*
 * Runs the slot machine fragment end to end under Robolectric and checks the balances and counters
 * left behind. setUp opens the fragment for every test in a CommonRewardActivity through GameHost
 * and loads a prize table where three mangoes worth 8000 is the only coin prize. Each test clicks
 * or taps views, advances time with GameHost.idle, then reads CacheStore and TigerConfig. Result
 * dialogs are looked up by type, and a null result means the dialog has closed. One test instead
 * follows the free-spin notification's intent extras to the event posted on EventBus.
 */
package com.garvotec.ruby.day.free.daily.ui.tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.databinding.TigerGameBinding;
import com.garvotec.ruby.day.free.daily.messge.PushNotificationHandler;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.TigerConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.ui.GameHost;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;
import com.garvotec.ruby.day.free.daily.utils.notify.NotificationHelper;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SlotMachineJobsTest {
    /** Every coin row weighs only the fifth prize of the table, 8000 coins: three mangoes. */
    private static final String MANGO_ONLY = "{\"coin_money\":[\"0,100\"],\"money\":[\"0,0,0\"],"
            + "\"coin\":[\"0,0,0,0,1,0,0,0\",\"0,0,0,0,1,0,0,0\",\"0,0,0,0,1,0,0,0\",\"0,0,0,0,1,0,0,0\",\"0,0,0,0,1,0,0,0\"],"
            + "\"coin_big\":[\"0,0,0,0,1,0,0,0\"]}";
    private CommonRewardActivity host;
    private TigerGameBinding binding;

    @After
    public void tearDown() {
        GameHost.close();
    }

    @Before
    public void setUp() {
        // MANGO_ONLY is written after clear and applyConfig(false), so it is the last table set
        // before the fragment opens below.
        TigerConfig.getInstance().clear();
        RemoteConfigManager.getInstance().applyConfig(false);
        TigerConfig.getInstance().setConfig(MANGO_ONLY);
        // Paid-spin tests start from this balance, e.g. 20000 − 5000 = 15000 after one spin.
        CacheStore.setCurrentCoin(20000);
        CacheStore.setDoubleCoinFreezeTime(0);
        host = GameHost.open(TigerFragment.class);
        binding = DataBindingUtil.getBinding(GameHost.game(host).getView());
    }

    @Test
    public void aPaidSpinCosts5000AndItsPrizeIsPaidDoubledByVideo() {
        // Trace: 20000 − 5000 = 15000 while the result dialog is open and the 8000 is still
        // unpaid; the video button then pays it twice, 15000 + 16000 = 31000.
        binding.playButton.performClick();
        idle(3500);
        assertEquals(15000, CacheStore.getCurrentCoinValue());
        SlotResultDialog result = dialog(SlotResultDialog.class);
        // The first three children of tigerView are the reels, and Robolectric's drawable shadow
        // reports the resource each image came from.
        for (int reel = 0; reel < 3; reel++) {
            ImageView symbol = (ImageView) binding.tigerView.getChildAt(reel);
            assertEquals(R.mipmap.img_slot_machine_mango, shadowOf(symbol.getDrawable()).getCreatedFromResId());
        }
        assertEquals("8,000", ((TextView) result.getView().findViewById(R.id.win_coin_txt)).getText().toString());
        result.getView().findViewById(R.id.win_btn_img).performClick();
        idle(3000);
        assertNull(dialog(SlotResultDialog.class));
        assertEquals(15000 + 16000, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void theThirdMangoOfLevelOnePaysTheCollectionPrize() {
        // These two increments plus the spin's mango make three, which at level one pays the 2000
        // collection prize.
        TigerConfig.getInstance().incrementCumulativeCount();
        TigerConfig.getInstance().incrementCumulativeCount();
        binding.playButton.performClick();
        idle(3500);
        dialog(SlotResultDialog.class).getView().findViewById(R.id.img_close).performClick();
        idle(1500);
        SlotResultDialog levelPrize = dialog(SlotResultDialog.class);
        assertEquals(3, levelPrize.getArguments().getInt("FORM_TYPE"));
        assertEquals(2000f, levelPrize.getArguments().getFloat("FORM_VALUE"), 0f);
        levelPrize.getView().findViewById(R.id.win_btn_img).performClick();
        idle(3000);
        // 20000 − 5000 + 8000 + 2000 = 25000: closing with img_close pays the spin's prize once,
        // undoubled, and the level prize comes on top.
        assertEquals(15000 + 8000 + 2000, CacheStore.getCurrentCoinValue());
        assertEquals(2, TigerConfig.getInstance().getCumulativeLevel());
        assertEquals(0, TigerConfig.getInstance().getCumulativeCount());
    }

    /**
     * The qualifiers fix a 360 × 760 dp xhdpi screen, 720 × 1520 px, so the window position checks
     * below run at a known size.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aFreeSpinByVideoThatEndsTheFiftiethSpinStartsTheHourlyWaitHalvedByVideo() {
        // below 5,000,000 coins every spin counts eight plays, one per coin prize weighed
        TigerConfig.getInstance().setTodayCount(42);
        // Starting from 42 plays, one free spin counted as eight plays reaches the 50 asserted
        // after the dialog closes.
        binding.freeButton.performClick();
        idle(3500);
        assertEquals(20000, CacheStore.getCurrentCoinValue());
        assertEquals(2, TigerConfig.getInstance().getFreeCount());
        dialog(SlotResultDialog.class).getView().findViewById(R.id.img_close).performClick();
        idle(500);
        assertEquals(50, TigerConfig.getInstance().getTodayCount());
        ViewGroup wait = (ViewGroup) binding.waitingLayout.getChildAt(0);
        assertNotNull(wait);
        // the panel covers Play, which stays in the window: a finger's tap on Play spins nothing
        View window = host.getWindow().getDecorView();
        int[] at = new int[2];
        // Play's bottom edge must lie inside the decor view, so the window tap below lands on
        // screen and reaches whatever view lies on top there.
        binding.playButton.getLocationInWindow(at);
        assertTrue(at[1] + binding.playButton.getHeight() <= window.getHeight());
        idle(3000);
        int coins = CacheStore.getCurrentCoinValue();
        GameHost.tap(window, binding.playButton);
        idle(3500);
        assertEquals(coins, CacheStore.getCurrentCoinValue());
        long limit = TigerConfig.getInstance().getTodayLimitTime();
        // If about an hour is left, halving it after the few idle seconds still takes off roughly
        // 1,796,000 ms, which is more than the 1,700,000 the check requires.
        GameHost.tap(window, wait.findViewById(R.id.btn_free));
        idle(500);
        assertEquals(2, TigerConfig.getInstance().getHalfTimeUsedCount());
        // half of the hour left is taken off
        assertTrue(TigerConfig.getInstance().getTodayLimitTime() < limit - 1700_000);
    }

    @Test
    public void aDollarPrizeOfferedAsABonusIsPaidOnlyAfterItsVideo() throws Exception {
        // with more than $6 and a collect chance of 100, a dollar prize waits for a video; a user
        // of two days may hold up to $10
        long twoDaysAgo = TimeManager.getInstance().getCurrentTimeMillis() / 1000 - 2 * 86400;
        // create_time is in seconds: current milliseconds / 1000 − 2 × 86400 dates the account two
        // days back.
        UserStorage.saveUser(new Gson().fromJson("{\"create_time\":" + twoDaysAgo + "}", UserResponse.class));
        CacheStore.setMoneyValue(7f);
        CacheStore.setDollarCollect(100);
        // Builds nine comma-separated entries, "100,0","100,0",…, giving the money side all the
        // weight; the replace below turns the same string into nine money rows of 1,0,0.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            rows.append(i == 0 ? "" : ",").append("\"100,0\"");
        }
        TigerConfig.getInstance().setConfig("{\"coin_money\":[" + rows + "],\"money\":[" + rows.toString().replace("100,0", "1,0,0")
                + "],\"coin\":[\"1\",\"1\",\"1\",\"1\",\"1\"],\"coin_big\":[\"1\"]}");

        binding.playButton.performClick();
        idle(3500);
        SlotResultDialog result = dialog(SlotResultDialog.class);
        assertEquals(2, result.getArguments().getInt("FORM_TYPE"));
        // The first tap leaves the money at 0, and only the second tap, followed by 3 s of idling,
        // brings it to 0.02.
        result.getView().findViewById(R.id.win_btn_img).performClick();
        idle(500);
        assertEquals(0f, CacheStore.getCurrentMoneyValue(), 0f);
        result.getView().findViewById(R.id.win_btn_img).performClick();
        idle(3000);
        assertEquals(0.02f, CacheStore.getCurrentMoneyValue(), 0.0001f);

        // closed without the video, the next one is not paid
        TigerConfig.getInstance().setDollarFreezeSurplusCount(0);
        binding.playButton.performClick();
        idle(3500);
        dialog(SlotResultDialog.class).getView().findViewById(R.id.img_close).performClick();
        idle(500);
        // Real time passes here for the Rx timer, and idle(100) then gives the looper a turn
        // before the dialog is looked up.
        Thread.sleep(1500); // the gray prize fades, then the dialog closes a second later on an Rx timer
        idle(100);
        assertNull(dialog(SlotResultDialog.class));
        assertEquals(0.02f, CacheStore.getCurrentMoneyValue(), 0.0001f);
    }

    @Test
    public void offlineAFreeSpinTapPaysNothing() {
        // With no active network info, the free button brings up CommonNetworkDialog; after it is
        // dismissed the balance is still 20000.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        binding.freeButton.performClick();
        idle(500);
        dialog(CommonNetworkDialog.class).dismiss();
        idle(3000);
        assertEquals(20000, CacheStore.getCurrentCoinValue());
    }

    public static class Events {
        final List<String> seen = new ArrayList<>();

        /**
         * With no thread mode given, EventBus delivers on the posting thread, so the event is in
         * seen as soon as the post returns.
         */
        @Subscribe
        public void onEvent(String event) {
            seen.add(event);
        }
    }

    @Test
    public void theFreeSpinNotificationAsksHomeForTheSlotMachine() {
        NotificationHelper.showNotification(4099);
        Notification notification = shadowOf(host.getSystemService(NotificationManager.class)).getNotification(4099);
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        Events events = new Events();
        // Registering just before the call and unregistering right after limits seen to what
        // handleNotificationExtras posts.
        EventBus.getDefault().register(events);
        PushNotificationHandler.getInstance().handleNotificationExtras(host, opened.getExtras());
        EventBus.getDefault().unregister(events);
        assertTrue(events.seen.contains("EVENT_NOTIFY_SLOT"));
    }

    /**
     * Finds a fragment of the given type shown in host, and tests read null as the dialog having
     * closed.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        return GameHost.dialog(host, type);
    }

    private static void idle(long millis) {
        GameHost.idle(millis);
    }
}
