/*
 * Runs the lucky-doll grab screen for one paid grab, and checks that the banner image view asks
 * for layout again when its aspect ratio changes. Weight configs are saved to ConfigStorage before
 * LuckyActivity is built, so the prize falls in a known range. The grab spends the single chance
 * held by LuckyGameCoins and opens a prize dialog; its action button plays a video that pays twice
 * the prize, and a further grab with no chances left only shows a toast.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.HorizontalBannerImageView;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckyDollJobsTest {

    /**
     * Builds one JSON object with the same weights under each step key, for example
     * everyStep("{\"x\":1}", 2) gives {"step_one":{"x":1},"step_two":{"x":1}}. steps must be at
     * most 9, the size of names.
     */
    private static String everyStep(String weights, int steps) {
        String[] names = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < steps; i++) {
            json.append(i == 0 ? "" : ",").append("\"step_").append(names[i]).append("\":").append(weights);
        }
        return json.append("}").toString();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aGrabSpendsAChanceAndPaysTheDialogsCoinsDoubledByVideo() {
        // the configs pin the prize to the 200..500 coin tier
        ConfigStorage.saveLuckyCoinDollarConfig(everyStep("{\"dollar\":0,\"coin\":1}", 9));
        // All weight on five_h across eight steps.
        ConfigStorage.saveLuckyCoinConfig(everyStep("{\"five_h\":1}", 8));
        // Exactly one chance, so the second grab runs out.
        LuckyGameCoins.setCount(1);
        int coins = CacheStore.getCurrentCoinValue();
        // a video that an earlier test left loaded in the ad SDK is played away first, to no listener
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        shadowOf(Looper.getMainLooper()).idle();
        LuckyActivity activity = Robolectric.buildActivity(LuckyActivity.class).setup().get();
        MopubInitializer.init(activity);
        idle(5);

        activity.findViewById(R.id.btn_grab).performClick();
        idle(3);
        // The grab spends the chance as soon as it starts.
        assertEquals(0, LuckyGameCoins.getCount());
        // The prize dialog is the only fragment, so index 0 is it.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View popup = dialog.getDialog().getWindow().getDecorView();
        // Thousands separators are stripped before parsing, so "1,200" would read as 1200.
        int prize = Integer.parseInt(((TextView) popup.findViewById(R.id.tv_coin)).getText().toString().replace(",", ""));
        assertTrue(prize >= 200 && prize <= 500);

        popup.findViewById(R.id.action).performClick();
        idle(5);
        // The action button plays the video and dismisses the dialog, and the coin balance rises
        // by twice the shown prize.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals(coins + 2 * prize, CacheStore.getCurrentCoinValue());

        activity.findViewById(R.id.btn_grab).performClick();
        assertEquals(activity.getString(R.string.lucky_doll_no_chance), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannerImageThatIsLaidOutIsMeasuredAgainForANewAspectRatio() {
        HorizontalBannerImageView banner = new HorizontalBannerImageView(RuntimeEnvironment.getApplication(), null);
        // An exact 300-pixel width with an unspecified height lets the view pick its height from
        // its aspect ratio; laying it out at that height leaves no layout pending.
        banner.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        banner.layout(0, 0, 300, banner.getMeasuredHeight());
        banner.setAspectRatioAndInvalidate(1.5f);
        // Changing the ratio after layout must request a fresh measure.
        assertTrue(banner.isLayoutRequested());
    }
}
