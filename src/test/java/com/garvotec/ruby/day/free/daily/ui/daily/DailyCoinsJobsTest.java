/*
 * Checks the daily-coins screen's tasks (video, news, survey, daily bonus and the task rows) by
 * clicking their views under Robolectric and reading the coin balance from CacheStore. The
 * singleton configs are cleared before each test. open() first plays away any rewarded video left
 * loaded, then builds the activity, starts the ad SDK on it and turns the looper for five seconds.
 * Time moves only when idle advances the main looper's clock, so countdowns and delayed credits
 * are reached by idling.
 */
package com.garvotec.ruby.day.free.daily.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.model.VideoFreeConfig;
import com.garvotec.ruby.day.free.daily.ui.goldeneggs.GoldenEggsActivity;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeFragment;
import com.garvotec.ruby.day.free.daily.ui.news.LuckyNewsActivity;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.main.PollFish;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailyCoinsJobsTest {

    /** The stores are singletons that outlive each test's app: every test starts from fresh ones. */
    @Before
    public void freshStores() {
        VideoFreeConfig.getInstance().clear();
        DailyCoinsConfig.getInstance().clear();
        // The coins are reset separately from clear, so every test reads task counts and coin
        // amounts from their starting values.
        DailyCoinsConfig.getInstance().resetCoins();
        // With share-code success false the invite row shows; only the last test sets the flag,
        // and it does so itself.
        UserStorage.setShareCodeSuccess(false);
    }

    /**
     * Advances the main looper's clock by whole seconds and runs everything due in that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static DailyCoinsActivity open() {
        // a video that an earlier test left loaded in the ad SDK is played away first, to no listener
        MoPubRewardedVideos.setRewardedVideoListener(null);
        // Showing a leftover video with a null listener uses it up, so its reward cannot credit
        // coins to this test.
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        shadowOf(Looper.getMainLooper()).idle();
        DailyCoinsActivity activity = Robolectric.buildActivity(DailyCoinsActivity.class).setup().get();
        // The SDK is started on this activity, and the five-second idle lets its setup run before
        // the test clicks anything.
        MopubInitializer.init(activity);
        idle(5);
        return activity;
    }

    @Test
    public void twoCoinCreditsInARowAreBothKept() {
        DailyCoinsActivity activity = open();
        int coins = CacheStore.getCurrentCoinValue();
        // Two credits are added with no idle between them, and both must land: 100 + 200 = 300
        // over the starting balance.
        activity.onCoinsAdded(100);
        activity.onCoinsAdded(200);
        idle(1);
        assertEquals(coins + 300, CacheStore.getCurrentCoinValue());
    }

    @Test
    public void aVideoTheNewsAndTheSurveyPayCoinsWithinTheirLimits() {
        // The survey is set before the activity opens so that the survey row is enabled.
        PollFish.setSurvey(new SurveyInfo(100, 50, 10, "survey"));
        int coins = CacheStore.getCurrentCoinValue();
        // The video reward amount is read from the config before the click.
        int videoCoins = VideoFreeConfig.getInstance().getTierAmount();
        DailyCoinsActivity activity = open();

        // one video chance: coins, the video task counted, then a 15-minute wait
        activity.findViewById(R.id.cl_watch).performClick();
        idle(3);
        assertEquals(coins + videoCoins, CacheStore.getCurrentCoinValue());
        // Index 3 in the task list is the video task, whose completion count is now 1.
        assertEquals(1, DailyCoinsConfig.getInstance().loadList().get(3).getCompleteCount());
        // The wait starts from 15 minutes, so after about 3 seconds of idling the label reads 14
        // and some seconds.
        assertTrue(((TextView) activity.findViewById(R.id.tv_watch)).getText().toString().startsWith("14:"));
        activity.findViewById(R.id.cl_watch).performClick();
        assertEquals(activity.getString(R.string.toast_watch_wait), ShadowToast.getTextOfLatestToast());
        // once the 15 minutes are over the ticking view gives the chance back
        VideoFreeConfig.getInstance().setFreeChanceServerTimeTiger(System.currentTimeMillis() - 901_000);
        // The chance time was set 901 s back, just over 15 minutes, so two seconds of ticking let
        // the view give the free chance back.
        idle(2);
        assertEquals(1, VideoFreeConfig.getInstance().getFreeCount());
        assertEquals(activity.getString(R.string.exchange_watch), ((TextView) activity.findViewById(R.id.tv_watch)).getText().toString());

        // the news screen's coins are added on return
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.cl_news).performClick();
        ShadowActivity.IntentForResult news = shadow.getNextStartedActivityForResult();
        assertEquals(LuckyNewsActivity.class.getName(), news.intent.getComponent().getClassName());
        // The result carries totalCoins of 550, which the activity adds to the balance on return.
        shadow.receiveResult(news.intent, Activity.RESULT_OK, new Intent().putExtra("totalCoins", 550));
        idle(3);
        assertEquals(coins + videoCoins + 550, CacheStore.getCurrentCoinValue());

        // a completed survey pays once the panel closes, once a day
        assertTrue(activity.findViewById(R.id.tv_pollfish).isEnabled());
        activity.findViewById(R.id.cl_pollfish).performClick();
        idle(3);
        // The survey pays the config's coin cap, and its row is then disabled for the day.
        assertEquals(coins + videoCoins + 550 + DailyCoinsConfig.getInstance().getCoinCap(), CacheStore.getCurrentCoinValue());
        assertFalse(activity.findViewById(R.id.tv_pollfish).isEnabled());
    }

    @Test
    public void theDailyBonusPaysADoneTaskPaysTheOthersOpenTheirGameAndAnEnteredCodeHidesTheInviteRow() {
        // Check-in is index 4 in the task list, and its coin amount is read before the activity
        // opens.
        int checkIn = DailyCoinsConfig.getInstance().loadList().get(4).getCoin();
        DailyCoinsActivity activity = open();

        // the daily bonus: its dialog pays the day's coins, the row then reads claimed and the
        // check-in task is done
        int coins = CacheStore.getCurrentCoinValue();
        activity.findViewById(R.id.cl_daily).performClick();
        idle(2);
        // The bonus dialog is the activity's first fragment.
        DialogFragment bonus = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        bonus.getDialog().getWindow().getDecorView().findViewById(R.id.action).performClick();
        idle(3);
        assertTrue(CacheStore.getCurrentCoinValue() > coins);
        assertFalse(activity.findViewById(R.id.cl_daily).isEnabled());
        coins = CacheStore.getCurrentCoinValue();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_share_code).getVisibility());
        RecyclerView page = activity.findViewById(R.id.recycler);
        page.scrollToPosition(1);
        idle(1);
        // The task list is a nested recycler in row 1 of the page, which is why the page is
        // scrolled so that row is bound. Inside the task list, task i sits at position i + 1 after
        // the header: check-in 4 at 5, eggs 2 at 3 and knife 1 at 2.
        RecyclerView tasks = (RecyclerView) page.findViewHolderForLayoutPosition(1).itemView;

        // rows follow the header: scratch 0, knife 1, eggs 2, video 3, check-in 4
        tasks.findViewHolderForLayoutPosition(5).itemView.performClick();
        idle(3);
        assertEquals(coins + checkIn, CacheStore.getCurrentCoinValue());
        // Once the task is paid, the check-in task's receive type reads 2.
        assertEquals(2, DailyCoinsConfig.getInstance().loadList().get(4).getReceiveType());

        ShadowActivity shadow = shadowOf(activity);
        page.scrollToPosition(1);
        idle(1);
        // The task list is looked up again after the new scroll, because the earlier holder may
        // have been rebound.
        tasks = (RecyclerView) page.findViewHolderForLayoutPosition(1).itemView;
        tasks.findViewHolderForLayoutPosition(3).itemView.performClick();
        assertEquals(GoldenEggsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tasks.findViewHolderForLayoutPosition(2).itemView.performClick();
        // The knife task starts a host with KnifeFragment in its FRAGMENT_OPEN extra.
        assertEquals(KnifeFragment.class, shadow.getNextStartedActivity().getSerializableExtra("FRAGMENT_OPEN"));

        // the invite dialog's success: the row is gone on the next visit
        UserStorage.setShareCodeSuccess(true);
        // A new activity is built so the share-code flag is read fresh when its rows are set up.
        DailyCoinsActivity again = Robolectric.buildActivity(DailyCoinsActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.content_share_code).getVisibility());
    }
}
