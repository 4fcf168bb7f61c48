/*
 * Exercises the home screen's scratch-card page inside a CommonRewardActivity. It covers stacking
 * a set of cards, scratching one, collecting or multiplying its award, unlocking or skipping
 * locked cards, and waiting out or cutting short the pause after a set is used up. Tests inflate
 * the home layout through showHome() or openPage(), find the topmost card with top(), scratch it
 * with scratchTop() and find dialogs with shown(). pass() and waitUntil() move the Rx test clock
 * and the main looper together. ScratchCardManager's card list is read and changed directly to set
 * up each state.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.databinding.DailyHomeBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeCounter;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.event.ScratchCardEvent;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Award;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Clip;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome.ResultHolder;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchCardPageView;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchCardView;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchResultDialog;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.ScratchSkipDialog;

import com.mopub.mobileads.MoPubRewardedVideos;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The scratch-card jobs on the home card page. Rx delays run on a test clock, the ad stand-in
 * plays its videos on the main looper, and strokes really erase the cover (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardJobsTest {
    /**
     * All computation-scheduler work lands here and runs only when pass() advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<CommonRewardActivity> controller;
    private CommonRewardActivity activity;
    private ScratchCardPageView page;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // IO and main-thread work runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // a video that an earlier test left loaded in the ad SDK stand-in is played away first
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        // a host whose title bar takes the rewards (MoneyCallback), as home's LoadingActivity does
        controller = Robolectric.buildActivity(CommonRewardActivity.class).setup();
        activity = controller.get();
        MopubInitializer.init(activity);
        // Five seconds on the main looper let the work posted during start-up run before any test
        // begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @After
    public void tearDown() {
        // The host is torn down and the schedulers are reset, so no later test runs on this clock.
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The home screen's layout, inflated through its binding as HomeFragment's base does. */
    private void showHome() {
        // The binding is inflated with no parent and then made the content view, and page is taken
        // from the binding rather than by id.
        DailyHomeBinding home = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.fragment_home, null, false);
        activity.setContentView(home.getRoot());
        page = home.scratchPageView;
    }

    private void openPage() {
        showHome();
        // The page counts as open once a top card exists and its item list holds at least one
        // child.
        waitUntil(() -> top() != null && top().findViewById(R.id.item_recycler) != null
                && ((ViewGroup) top().findViewById(R.id.item_recycler)).getChildCount() > 0);
    }

    /** Lets ms pass on the Rx clock and the main looper, then waits for Glide's threads. */
    private void pass(long ms) {
        // Both clocks move in 50 ms slices, so pass(2600) runs 52 slices.
        for (long t = 0; t < ms; t += 50) {
            clock.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void waitUntil(java.util.function.BooleanSupplier done) {
        // The deadline is 30 seconds of wall-clock time. Each round passes 50 ms on both clocks
        // and sleeps 10 ms so other threads can finish, and the last assert turns a timeout into a
        // failure rather than a hang.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            pass(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private ViewGroup stack() {
        return page.findViewById(R.id.container_view);
    }

    private ScratchCardView top() {
        if (page == null) return null;
        // The last child is drawn on top, so it is the card the user sees. Null is returned while
        // page is unset or the top child is some other view.
        View v = stack().getChildAt(stack().getChildCount() - 1);
        return v instanceof ScratchCardView ? (ScratchCardView) v : null;
    }

    private int cardViews() {
        int n = 0;
        for (int i = 0; i < stack().getChildCount(); i++) {
            // Card views with the remove_view id are left out, so only the stacked cards are
            // counted.
            if (stack().getChildAt(i) instanceof ScratchCardView && stack().getChildAt(i).getId() != R.id.remove_view) n++;
        }
        return n;
    }

    /** Strokes the top card's cover from edge to edge, row by row. */
    private void scratchTop() {
        View cover = top().findViewById(R.id.item_scratch_view);
        int w = cover.getWidth(), h = cover.getHeight();
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 20 px apart and change direction each time. On row 0 px runs from 0 to w, and
        // on row 1 (y = 20) with w = 100 it runs from 100 down to 0.
        for (int y = 0; y <= h; y += 20) {
            for (int x = 0; x <= w; x += 20) {
                int px = (y / 20) % 2 == 0 ? x : w - x;
                cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, px, y, 0));
            }
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, h, 0));
        // One second lets the reveal and its dialog follow the stroke.
        pass(1000);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Idling first lets pending fragment transactions commit, so a dialog that was just shown
        // can be found. The first fragment of the type is returned, or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private CardResult topResult() {
        // Tests set this result's type and awards before scratching to choose what the card pays.
        return top().getScratchCard().getResult();
    }

    @Test
    public void aSetOf50CardsIsStackedWithTheFirstFiveUnlocked() {
        openPage();

        List<ScratchCard> cards = ScratchCardManager.getInstance().cards;
        assertEquals(50, cards.size());
        for (int i = 0; i < 50; i++) {
            assertEquals(i < 5, cards.get(i).isUnlocked());
            assertNotNull(cards.get(i).getArwad());
        }
        // Only three card views are stacked at a time even though the set holds 50; the top one
        // shows 50 cards left and no lock.
        assertEquals(3, cardViews());
        assertEquals("50", ((TextView) top().findViewById(R.id.scratch_left_count)).getText().toString());
        assertEquals(View.GONE, top().findViewById(R.id.scratch_lock_view).getVisibility());
    }

    @Test
    public void scratchingPastHalfCreditsTheCoinsAndTheNextCardComes() {
        openPage();
        ScratchCard first = top().getScratchCard();
        // Type 0 with a 1500-coin award makes this card a plain coin win.
        topResult().setType(0);
        topResult().setAwardCoin(new Award(0, 1500));
        int coins = CacheStore.getCurrentCoinValue();

        scratchTop();
        ScratchResultDialog dialog = shown(ScratchResultDialog.class);
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.img_close).performClick();
        pass(2600);

        assertEquals(coins + 1500, CacheStore.getCurrentCoinValue());
        // the next home reward counts on from the balance the card left
        activity.onCoinsCollected(1250, "daily_task");
        pass(2600);
        assertEquals(coins + 2750, CacheStore.getCurrentCoinValue());
        assertTrue(first.isRevealed());
        assertTrue(top().getScratchCard() != first);
        // With the first card revealed, the count drops from 50 to 49.
        assertEquals("49", ((TextView) top().findViewById(R.id.scratch_left_count)).getText().toString());
    }

    @Test
    public void theResultDialogDoublesACoinAwardWithAVideo() {
        openPage();
        topResult().setType(0);
        topResult().setAwardCoin(new Award(0, 1000));
        int coins = CacheStore.getCurrentCoinValue();

        scratchTop();
        ScratchResultDialog dialog = shown(ScratchResultDialog.class);
        // The action button plays a video that doubles the 1000-coin award, so the balance rises
        // by 2000 once the dialog has closed.
        dialog.getView().findViewById(R.id.action).performClick();
        pass(4000);
        waitUntil(() -> shown(ScratchResultDialog.class) == null);

        assertNull(shown(ScratchResultDialog.class));
        assertEquals(coins + 2000, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void theResultDialogMultipliesClipsWithAVideoAndCountsThemAsClips() {
        openPage();
        topResult().setType(2);
        topResult().setAwardCoin(new Award(0, 0));
        // Type 2 with three clips. The check then waits until the count shows some other whole
        // number after the video.
        topResult().setClip(new Clip(3));

        scratchTop();
        TextView count = shown(ScratchResultDialog.class).getView().findViewById(R.id.center_txt);
        shown(ScratchResultDialog.class).getView().findViewById(R.id.btn_img).performClick();
        waitUntil(() -> !"3".equals(count.getText().toString()) && count.getText().toString().matches("\\d+"));
    }

    @Test
    public void theResultDialogCollectsADollarAwardWithAVideo() {
        CacheStore.setCurrentMoney(7f);
        // Pausing and resuming makes the host resume with the 7.0 balance already saved before the
        // page opens.
        controller.pause().resume();
        openPage();
        CacheStore.setDollarCollect(100);
        topResult().setType(1);
        topResult().setAwardCoin(new Award(0, 0));
        topResult().setAwardDollar(new Award(1, 0.5f));

        scratchTop();
        ScratchResultDialog dialog = shown(ScratchResultDialog.class);
        dialog.getView().findViewById(R.id.btn_img).performClick();
        // The first tap leaves the balance at 7.0, and only after the second tap does the 0.5
        // arrive to make 7.5.
        pass(500);
        assertEquals(7f, CacheStore.getCurrentMoneyValue(), 0.001f);
        dialog.getView().findViewById(R.id.btn_img).performClick();
        pass(2600);

        assertEquals(7.5f, CacheStore.getCurrentMoneyValue(), 0.001f);
    }

    @Test
    public void clipsAndKnifeTicketsGoToTheirGamesAndAnUntakenCollectPaysNoDollars() {
        openPage();
        int clips = LuckyGameCoins.getCount();
        int knives = KnifeConfig.getInstance().getFreeCountAny();
        float money = CacheStore.getCurrentMoneyValue();
        // These results are posted straight on the event bus with no scratching. Type 2 pays three
        // clips and type 3 pays two knife tickets. Type -1 pays its 40 coins and leaves its
        // 0.5-dollar award unpaid.
        CardResult clip = new CardResult(new Award(0, 0), 2);
        clip.setClip(new Clip(3));
        CardResult knife = new CardResult(new Award(0, 0), 3);
        knife.setRaffle(new KnifeCounter(2));
        CardResult untaken = new CardResult(new Award(0, 40), -1);
        untaken.setAwardDollar(new Award(1, 0.5f));
        int coins = CacheStore.getCurrentCoinValue();

        EventBus.getDefault().post(new ResultHolder(clip));
        EventBus.getDefault().post(new ResultHolder(knife));
        EventBus.getDefault().post(new ResultHolder(untaken));
        pass(2600);

        assertEquals(clips + 3, LuckyGameCoins.getCount());
        assertEquals(knives + 2, KnifeConfig.getInstance().getFreeCountAny());
        assertEquals(money, CacheStore.getCurrentMoneyValue(), 0.0001f);
        assertEquals(coins + 40, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void aLockedCardUnlocksAfterAVideo() {
        openPage();
        // Revealing the five unlocked cards and then rebuilding the page puts a locked card on
        // top.
        for (int i = 0; i < 5; i++) ScratchCardManager.getInstance().cards.get(i).setRevealed(true);
        ScratchCardManager.getInstance().persist();
        // Replacing the content view drops the old page before openPage inflates a new one from
        // the persisted cards.
        activity.setContentView(new View(activity));
        openPage();
        View lock = top().findViewById(R.id.scratch_lock_view);
        assertEquals(View.VISIBLE, lock.getVisibility());

        lock.findViewById(R.id.lock_btn_bg).performClick();
        pass(500);

        assertEquals(View.GONE, lock.getVisibility());
        // After the video, cards up to index 9 are unlocked and index 10 stays locked.
        assertTrue(ScratchCardManager.getInstance().cards.get(9).isUnlocked());
        assertFalse(ScratchCardManager.getInstance().cards.get(10).isUnlocked());
    }

    @Test
    public void theSkipDialogsVideoSkipsTheLockedCard() {
        openPage();
        for (int i = 0; i < 5; i++) ScratchCardManager.getInstance().cards.get(i).setRevealed(true);
        ScratchCardManager.getInstance().persist();
        activity.setContentView(new View(activity));
        openPage();
        ScratchCard locked = top().getScratchCard();

        top().findViewById(R.id.lock_skip_bg).performClick();
        ScratchSkipDialog skip = shown(ScratchSkipDialog.class);
        skip.getView().findViewById(R.id.btn_img).performClick();
        // After the skip video the locked card counts as revealed and the next card takes its
        // place.
        pass(1200);

        assertNull(shown(ScratchSkipDialog.class));
        assertTrue(locked.isRevealed());
        assertTrue(top().getScratchCard() != locked);
    }

    private void useUpTheSet(long usedAgo) {
        openPage();
        for (ScratchCard c : ScratchCardManager.getInstance().cards) c.setRevealed(true);
        ScratchCardManager.getInstance().persist();
        // Backdating the used time by usedAgo sets how much of the wait has already passed.
        // showHome then rebuilds the page without openPage's wait for cards.
        ScratchCardManager.getInstance().setUsedTime(TimeManager.getInstance().getCurrentTimeMillis() - usedAgo);
        activity.setContentView(new View(activity));
        showHome();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUsedUpSetShowsTheCountdownAndANewSetComesWhenItEnds() {
        long wait = ScratchTimeUtils.getWaitDuration();
        // Five seconds of the wait remain, and no cards are stacked.
        useUpTheSet(wait - 5000);
        View countdown = page.findViewById(R.id.scratch_count_down_view);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals(0, cardViews());

        // Moving the used time a full wait back ends the wait; the six seconds that follow let the
        // countdown end and deal a new set of 50.
        ScratchCardManager.getInstance().setUsedTime(TimeManager.getInstance().getCurrentTimeMillis() - wait);
        pass(6000);

        assertEquals(View.INVISIBLE, countdown.getVisibility());
        assertEquals(50, ScratchCardManager.getInstance().countUnrevealed());
        assertEquals(3, cardViews());
    }

    @Test
    public void aVideoDuringTheWaitDealsExtraCardsUpToThreeTimes() {
        useUpTheSet(60000);
        // One video during the wait deals three cards and counts as the first of three extras.
        page.findViewById(R.id.time_btn).performClick();
        pass(500);

        assertEquals(1, ScratchCardManager.getInstance().getExtraCount());
        assertEquals(3, ScratchCardManager.getInstance().countUnrevealed());
        assertEquals(3, cardViews());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.scratch_count_down_view).getVisibility());
    }

    @Test
    public void theFirstScratchGuidePlaysOnceAfterTheFirstGift() {
        openPage();
        View guide = page.findViewById(R.id.guide_view_container);
        assertEquals(View.INVISIBLE, guide.getVisibility());

        // Posting the event shows the guide at once and saves its flag, and after three seconds
        // the guide is gone.
        EventBus.getDefault().post(new ScratchCardEvent());
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertTrue(CacheStore.isScratchGuide());
        pass(3000);
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void offlineTheNetworkDialogShowsAndItsDismissalMovesOn() {
        openPage();
        ScratchCard first = top().getScratchCard();
        // A null active network makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        scratchTop();
        CommonNetworkDialog dialog = shown(CommonNetworkDialog.class);
        assertNotNull(dialog);
        // Dismissing the network dialog still leaves the first card revealed and brings the next
        // card up.
        dialog.dismiss();
        pass(1200);

        assertTrue(first.isRevealed());
        assertTrue(top().getScratchCard() != first);
    }

    @Test
    public void aLoginResetClearsTheSavedCards() {
        openPage();
        ScratchCardManager.getInstance().cards.get(0).setRevealed(true);
        ScratchCardManager.getInstance().persist();

        // Clearing the session is expected to drop the persisted cards, so loading them returns
        // null.
        AuthManager.getInstance().clearSession();

        assertNull(ScratchCardManager.getInstance().loadCards());
    }
}
