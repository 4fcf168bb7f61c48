/*
 * Exercises the ad layer under Robolectric, using the MoPub.fail flag to make loads fail. It
 * covers rewarded videos that load, fail or fall back to a reward interstitial; interstitials
 * triggered by bus events and held back by a freeze time and a daily count; and the coin-multiply
 * offer's freeze. Each ad test starts the SDK from a new activity and advances the main looper's
 * clock so preloading can finish. Ad state lives in singletons and preferences shared across
 * tests, so the helper plays away any leftover video and tearDown clears the flag.
 */
package com.garvotec.ruby.day.free.daily.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.DialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.GameFailEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.LoadAdEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Records the two outcomes the tests check: rewarded is set when the ad closes, and failed is
     * set when a show reports false. The other callbacks do nothing.
     */
    static class Recorder implements AdListener {
        boolean rewarded, failed;

        public void onAdLoaded() {
        }

        public void onAdShown(boolean result) {
            // The |= keeps failed true once any show has reported false.
            failed |= !result;
        }

        public void onAdClicked() {
        }

        public void onAdFailed() {
        }

        public void onAdClosed() {
            rewarded = true;
        }

        public void onAdCompleted() {
        }
    }

    @After
    public void tearDown() {
        // The flag is static, so it is reset after each test; otherwise later tests' loads would
        // fail too.
        MoPub.fail = false;
    }

    /** The first screen starts the ad SDK; the pools preload within 4.5 s. */
    private static Activity startAds() {
        return startAds(Duration.ofSeconds(5));
    }

    /**
     * idle is how far the main looper's clock moves after init, which decides how much of the
     * SDK's scheduled loading runs.
     */
    private static Activity startAds(Duration idle) {
        // a video that an earlier test left loaded in the SDK is played away first
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MopubInitializer.init(activity);
        shadowOf(Looper.getMainLooper()).idleFor(idle);
        return activity;
    }

    @Test
    public void rewardedVideoLoadsPlaysAndGrantsTheRewardOnClose() {
        Activity activity = startAds();
        assertTrue(AdManager.getInstance().isRewardedReady());

        Recorder recorder = new Recorder();
        AdManager.getInstance().showRewarded(activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.rewarded);
        assertFalse(recorder.failed);
    }

    @Test
    public void rewardedVideoThatFailsToLoadRunsTheFailurePath() {
        // Set before startAds so that the video's preload itself fails.
        MoPub.fail = true;
        Activity activity = startAds();

        Recorder recorder = new Recorder();
        AdManager.getInstance().showRewarded(activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.failed);
        assertFalse(recorder.rewarded);
        assertEquals(activity.getString(R.string.ad_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoVideoTheCachedRewardInterstitialGrantsTheReward() {
        MoPub.fail = true;
        // Only 1.2 s pass while loads fail. The interstitial then gets 4 more seconds with loads
        // succeeding.
        Activity activity = startAds(Duration.ofMillis(1200));
        // the video failed to load; the reward interstitial loads after it
        MoPub.fail = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The video is still not ready, so showRewarded has to grant the reward through the
        // interstitial.
        assertFalse(AdManager.getInstance().isRewardedReady());

        Recorder recorder = new Recorder();
        AdManager.getInstance().showRewarded(activity, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.rewarded);
    }

    @Test
    public void adEventsShowAnInterstitialOnlyOutsideTheFreezeAndTheDailyCount() {
        startAds();
        // A daily limit of 2 and a 60 s freeze. The count starts at 0 and each interstitial shown
        // adds one.
        AdPrefs.setAdCountLimit(2);
        AdPrefs.setAdFreezeTimeNew(60);
        AdPrefs.setAdCurrentShowCount(0);

        EventBus.getDefault().post(new DialogDismissEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first event shows an interstitial, taking the count from 0 to 1.
        assertEquals(1, AdPrefs.getAdCurrentShowCount());

        // within the 60 s freeze
        EventBus.getDefault().post(new GameFailEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, AdPrefs.getAdCurrentShowCount());

        // Moving the last show time 61 s back puts it just past the 60 s freeze, so this event
        // shows an interstitial and the count goes to 2.
        AdPrefs.setAdLastShowTime(System.currentTimeMillis() - 61000);
        EventBus.getDefault().post(new LoadAdEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, AdPrefs.getAdCurrentShowCount());

        // past the freeze but over the daily count
        AdPrefs.setAdCurrentShowCount(3);
        AdPrefs.setAdLastShowTime(System.currentTimeMillis() - 61000);
        EventBus.getDefault().post(new DialogDismissEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, AdPrefs.getAdCurrentShowCount());
    }

    @Test
    public void multiplyOfferFreezesAfterUse() {
        // With a 60 s freeze and an ad limit of 0 the offer starts out due. refreshAdState then
        // makes it not due right afterwards.
        CacheStore.setDoubleCoinFreezeTime(60);
        CacheStore.setMultipleCoinConfig(5);
        AdFrequency.setAdLimit(0);
        assertTrue(AdFrequency.isAdDue());

        AdFrequency.refreshAdState();
        assertFalse(AdFrequency.isAdDue());
    }
}
