/*
 * Runs the wheel fragment end to end under Robolectric, covering ticket, paid and free spins, the
 * waiting panel and its halving, and a halving tap while offline. setUp only resets stores, so
 * each test writes its turntable state first and then calls open, except the free-spin test, which
 * sets its play count just after opening. onlyPrize builds a table in which one slot is the only
 * possible prize. After clicks or window taps and GameHost.idle, the tests read balances and
 * counters from CacheStore and TurntableConfig.
 */
package com.garvotec.ruby.day.free.daily.ui.turntable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.databinding.SpinPanelBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.ui.GameHost;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;
import com.garvotec.ruby.day.free.daily.ui.main.CoinResultDialog;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TurntableJobsTest {
    private CommonRewardActivity host;
    private SpinPanelBinding binding;

    @After
    public void tearDown() {
        GameHost.close();
    }

    @Before
    public void setUp() {
        TurntableConfig.getInstance().clear();
        RemoteConfigManager.getInstance().applyConfig(false);
        CacheStore.setCurrentCoin(20000);
        // no multiply offer: a doubled reward was just used
        CacheStore.setDoubleCoinFreezeTime(3600);
        CacheStore.saveDoubleCoinUsedTime();
    }

    /** Nine money levels whose rows all weigh only prize index, coins or money. */
    private static void onlyPrize(boolean money, int index) {
        // Trace for onlyPrize(false, 13): weights is 17 values with a 1 in the fourteenth place,
        // and the nine coin_money rows read "0,100". Each money row becomes "0". The five coin
        // rows and coin_big all repeat the weights. With money true, each money row gets
        // weights.substring(0, 13), which holds the first seven values, so only indexes 0 to 6
        // reach the money rows.
        StringBuilder rows = new StringBuilder();
        StringBuilder weights = new StringBuilder();
        for (int i = 0; i < 17; i++) {
            weights.append(i == 0 ? "" : ",").append(i == index ? 1 : 0);
        }
        for (int i = 0; i < 9; i++) {
            rows.append(i == 0 ? "\"" : ",\"").append(money ? "100,0" : "0,100").append('"');
        }
        String row = "\"" + weights + "\"";
        TurntableConfig.getInstance().setConfig("{\"coin_money\":[" + rows + "],\"money\":[" + rows.toString().replace(money ? "100,0" : "0,100", money ? weights.substring(0, 13) : "0")
                + "],\"coin\":[" + row + "," + row + "," + row + "," + row + "," + row + "],\"coin_big\":[" + row + "]}");
    }

    /**
     * Opens the wheel fragment and takes the binding already attached to its root view.
     */
    private void open() {
        host = GameHost.open(TurntableFragment.class);
        binding = DataBindingUtil.getBinding(GameHost.game(host).getView());
    }

    @Test
    public void aSpinWithATicketLandsOnTheDrawnSlotAndPaysIt() {
        onlyPrize(false, 13); // 10000 coins
        // One ticket pays for the spin: afterwards the coins stay at 20000 and the ticket count
        // reads 0.
        TurntableConfig.getInstance().setFreeCountAny(1);
        open();
        binding.btnPlay.performClick();
        GameHost.idle(8000);
        assertEquals(20000, CacheStore.getCurrentCoinValue());
        assertEquals(0, TurntableConfig.getInstance().getFreeCountAny());
        // the slot of 10000 stands at the top (90 degrees) under the pointer
        ViewGroup wheel = binding.animView;
        int slot = -1;
        // Keeps the last child whose coin text reads 10000, and slot stays −1 if none does.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if ("10000".equals(((TextView) wheel.getChildAt(i).findViewById(R.id.tv_coin_value)).getText().toString())) {
                slot = i;
            }
        }
        // Slots are taken as 15° apart. Java's % keeps the sign, so +360 and a second % bring the
        // angle into 0 to 360. Example: slot 6 with rotation 720 gives 90 − 720 = −630, then −270,
        // then 90.
        float top = ((slot * 15 - wheel.getRotation()) % 360 + 360) % 360;
        assertEquals(90f, top, 0.5f);
        dialog(CoinResultDialog.class).getView().findViewById(R.id.action).performClick();
        GameHost.idle(3000);
        assertEquals(30000, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void aPaidSpinCosts5000AndACashWinIsCollectedFromItsDialog() {
        // Index 0 with money true gives nine money rows of 1,0,0,0,0,0,0, so only the first money
        // prize can be drawn.
        onlyPrize(true, 0); // 0.02 x the dollar multiple
        open();
        binding.btnPlay.performClick();
        GameHost.idle(8000);
        assertEquals(15000, CacheStore.getCurrentCoinValue());
        dialog(MoneyResultDialog.class).getView().findViewById(R.id.action).performClick();
        GameHost.idle(3000);
        assertEquals(0.02f * CacheStore.getDollarRewardMultiple(), CacheStore.getCurrentMoneyValue(), 0.0001f);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void aFreeSpinByVideoThatMakesFiftyStartsTheWaitHalvedByVideo() {
        onlyPrize(false, 13);
        open();
        // Set after open; the one free spin below brings the count to 50.
        TurntableConfig.getInstance().setTodayCount(49);
        // the free spin and Play lie in the window over the enlarged wheel, and a finger reaches them
        View window = host.getWindow().getDecorView();
        int[] at = new int[2];
        binding.btnPlay.getLocationInWindow(at);
        assertTrue(at[1] + binding.btnPlay.getHeight() <= window.getHeight());
        GameHost.tap(window, binding.btnFree);
        GameHost.idle(8000);
        assertEquals(2, TurntableConfig.getInstance().getFreeCount());
        assertEquals(20000, CacheStore.getCurrentCoinValue());
        dialog(CoinResultDialog.class).getView().findViewById(R.id.action).performClick();
        GameHost.idle(500);
        assertEquals(50, TurntableConfig.getInstance().getTodayCount());
        ViewGroup wait = (ViewGroup) binding.waitingParent.getChildAt(0);
        assertNotNull(wait);
        // the waiting panel shows over Play and takes its tap: no paid spin
        assertTrue(wait.isShown() && wait.getHeight() > 0);
        GameHost.idle(3000);
        int coins = CacheStore.getCurrentCoinValue();
        GameHost.tap(window, binding.btnPlay);
        GameHost.idle(8000);
        assertEquals(coins, CacheStore.getCurrentCoinValue());
        long limit = TurntableConfig.getInstance().getTodayLimitTime();
        GameHost.tap(window, wait.findViewById(R.id.btn_free));
        GameHost.idle(500);
        assertEquals(2, TurntableConfig.getInstance().getHalfTimeUsedCount());
        // Same margin as the slot test: half of about an hour left is roughly 1,796,000 ms, more
        // than 1,700,000.
        assertTrue(TurntableConfig.getInstance().getTodayLimitTime() < limit - 1700_000);
    }

    @Test
    public void offlineAHalvingTapDuringTheWaitPaysNothingAndKeepsTheWait() {
        // The count, the limit a minute in the past and the halving count are all written before
        // open, so the fragment starts from a wait already in progress.
        TurntableConfig.getInstance().setTodayCount(50);
        long limit = TimeManager.getInstance().getCurrentTimeMillis() - 60_000;
        TurntableConfig.getInstance().setTodayLimitTime(limit);
        TurntableConfig.getInstance().setHalfTimeUsedCount(2);
        open();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ViewGroup) binding.waitingParent.getChildAt(0)).findViewById(R.id.btn_free).performClick();
        GameHost.idle(500);
        dialog(CommonNetworkDialog.class).dismiss();
        GameHost.idle(3000);
        assertEquals(20000, CacheStore.getCurrentCoinValue());
        // The limit must be exactly the value written before opening, and the halving count must
        // still be 2.
        assertEquals(limit, TurntableConfig.getInstance().getTodayLimitTime());
        assertEquals(2, TurntableConfig.getInstance().getHalfTimeUsedCount());
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        return GameHost.dialog(host, type);
    }
}
