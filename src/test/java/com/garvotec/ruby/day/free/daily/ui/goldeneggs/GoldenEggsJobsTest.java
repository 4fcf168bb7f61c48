/*
 * Drives the golden-eggs screen under Robolectric by tapping cells of its RecyclerView and then
 * checking the balances that the shared stores report. Each test starts from the nine-egg board
 * that freshStore saves into the GoldenEggConfig singleton. open() builds the activity and gives
 * the ad SDK time to start, and smash() clicks one egg and idles the main looper so its reveal and
 * payout finish before the assertions read CacheStore, KnifeConfig or LuckyGameCoins. The first
 * test covers spending opens, a video refill and the board surviving a close; the second covers
 * the wait after leaving with no opens.
 */
package com.garvotec.ruby.day.free.daily.ui.goldeneggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.ui.GameHost;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;

import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoldenEggsJobsTest {

    /** A board as the round saved it: coins, dollars, knife tickets, lucky-doll grabs, nothing, ... */
    private static ArrayList<GoldenEgg> board() {
        // Judged by what the tests assert, the int picks the prize kind: 1 coins, 2 money, 3 knife
        // tickets, 4 grabs, 0 nothing. So index 0 pays 1200 coins and index 5 later lifts the
        // total to 2000. A new list is built on each call, so one test's opened flags never reach
        // the next test's board.
        return new ArrayList<>(Arrays.asList(new GoldenEgg("1200", 1), new GoldenEgg("0.05", 2),
                new GoldenEgg("2", 3), new GoldenEgg("1", 4), new GoldenEgg("Sorry", 0), new GoldenEgg("800", 1),
                new GoldenEgg("0.03", 2), new GoldenEgg("3", 3), new GoldenEgg("2", 4)));
    }

    /** The store is a singleton that outlives each test's app: every test starts from a fresh one. */
    @Before
    public void freshStore() {
        // Clearing must come before saving the board, or the clear would wipe the board that was
        // just set.
        GoldenEggConfig.getInstance().clear();
        GoldenEggConfig.getInstance().setOpenedEggs(board());
    }

    /**
     * idleFor moves the main looper's clock forward and runs every delayed post that falls due in
     * that window, so animations and timed callbacks complete.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns a controller rather than the activity, so a test can finish the lifecycle itself and
     * then check what the screen saved.
     */
    private static ActivityController<GoldenEggsActivity> open() {
        // a video that an earlier test left loaded in the ad SDK is played away first, to no listener
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        // Runs the posts queued by that playback before the new activity exists, so none of them
        // land on it.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<GoldenEggsActivity> controller = Robolectric.buildActivity(GoldenEggsActivity.class).setup();
        // The SDK is initialised against the live activity only after setup() has run create,
        // start and resume.
        MopubInitializer.init(controller.get());
        // Five seconds lets the ad SDK finish starting, so a later tap on the free button can play
        // a video.
        idle(5);
        return controller;
    }

    private static View egg(GoldenEggsActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // findViewHolderForLayoutPosition returns null for a position that is not laid out, so
        // callers pass only positions that are on screen.
        return recycler.findViewHolderForLayoutPosition(position).itemView;
    }

    private static void smash(GoldenEggsActivity activity, int position) {
        egg(activity, position).performClick();
        // Three seconds covers the egg's opening animation and the payout that follows it.
        idle(3);
    }

    @Test
    public void eachEggPaysItsPrizeThreeOpensARoundMoreByVideoAndTheBoardIsKept() {
        // Baselines are read before opening because these stores keep their values across tests,
        // and only GoldenEggConfig is reset.
        int coins = CacheStore.getCurrentCoinValue();
        float money = CacheStore.getCurrentMoneyValue();
        int knives = KnifeConfig.getInstance().getFreeCountAny();
        int grabs = LuckyGameCoins.getCount();
        ActivityController<GoldenEggsActivity> controller = open();
        GoldenEggsActivity activity = controller.get();

        smash(activity, 0);
        smash(activity, 1);
        smash(activity, 2);
        // The first three eggs pay 1200 coins, 0.05 money and 2 knife tickets.
        assertEquals(coins + 1200, CacheStore.getCurrentCoinValue());
        assertEquals(money + 0.05f, CacheStore.getCurrentMoneyValue(), 0.0001f);
        assertEquals(knives + 2, KnifeConfig.getInstance().getFreeCountAny());
        // three opens spent: the next tap opens nothing until a video gives three more
        View freeButton = activity.findViewById(R.id.btn_free);
        assertEquals(View.VISIBLE, freeButton.getVisibility());
        smash(activity, 3);
        // Egg 3 holds a grab, yet the count is unchanged, which shows the tap with no opens left
        // was ignored.
        assertEquals(grabs, LuckyGameCoins.getCount());
        freeButton.performClick();
        idle(5);
        // The video grants three opens.
        assertEquals(3, GoldenEggConfig.getInstance().getFreeCount());
        smash(activity, 3);
        smash(activity, 4);
        // With opens restored, egg 3 pays its grab and egg 4 pays nothing, so coins stay at the
        // earlier total and one open is left.
        assertEquals(grabs + 1, LuckyGameCoins.getCount());
        assertEquals(coins + 1200, CacheStore.getCurrentCoinValue());

        // leaving with an open left keeps the board for the next visit
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle lets the screen save the board; the first five eggs
        // come back opened and the last four closed.
        controller.pause().stop().destroy();
        ArrayList<GoldenEgg> kept = GoldenEggConfig.getInstance().getOpenedEggs();
        assertEquals(Arrays.asList(true, true, true, true, true, false, false, false, false),
                Arrays.asList(kept.get(0).opened, kept.get(1).opened, kept.get(2).opened, kept.get(3).opened,
                        kept.get(4).opened, kept.get(5).opened, kept.get(6).opened, kept.get(7).opened, kept.get(8).opened));
        // A new visit reloads the same board, so egg 5 pays its 800 coins: 1200 + 800 = 2000.
        GoldenEggsActivity again = open().get();
        smash(again, 5);
        assertEquals(coins + 2000, CacheStore.getCurrentCoinValue());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    public void leavingWithNoOpensStartsTheWaitWhichVideosHalveThreeTimesAtMost() {
        // Three smashes spend every open, so closing the screen starts the wait instead of
        // finishing the activity.
        GoldenEggsActivity activity = open().get();
        smash(activity, 0);
        smash(activity, 1);
        smash(activity, 2);
        activity.findViewById(R.id.iv_close).performClick();
        idle(5);
        ViewGroup waiting = activity.findViewById(R.id.waiting_parent);
        // The waiting panel is added to waiting_parent as its single child.
        assertEquals(1, waiting.getChildCount());

        GoldenEggConfig config = GoldenEggConfig.getInstance();
        // Milliseconds left in the wait, worked out from the start time and limit stored in the
        // config.
        long wait = config.getFreezeStartTime() + config.getFreezeTimeLimit() - System.currentTimeMillis();
        View halve = waiting.findViewById(R.id.btn_free);
        // Each video halves what is left. A wait of 28,800,000 ms, for example, would be expected
        // at 14,400,000, then 7,200,000, then 3,600,000. The one-minute tolerance absorbs the
        // clock moving during idle(5) and the rounding of integer division.
        for (int i = 0; i < 3; i++) {
            halve.performClick();
            idle(5);
            wait /= 2;
            long left = config.getFreezeStartTime() + config.getFreezeTimeLimit() - System.currentTimeMillis();
            assertEquals(wait, left, 60_000);
        }
        // After three halvings the button is hidden, and clicking it anyway only shows the limit
        // toast.
        assertEquals(View.INVISIBLE, halve.getVisibility());
        halve.performClick();
        assertEquals(activity.getString(R.string.golden_eggs_waiting_reduce_limit), ShadowToast.getTextOfLatestToast());
        // Once the wait has begun, the saved board is gone.
        assertNull(config.getOpenedEggs());

        // back during the wait: the blank eggs lie under the waiting panel, which takes a finger's tap
        GoldenEggsActivity again = open().get();
        // GameHost.tap goes through the decor view rather than performClick, so whatever lies on
        // top of egg 4 receives the touch. The unchanged count and the still-null board show that
        // no egg opened.
        GameHost.tap(again.getWindow().getDecorView(), egg(again, 4));
        idle(3);
        assertEquals(3, config.getFreeCount());
        assertNull(config.getOpenedEggs());
    }
}
