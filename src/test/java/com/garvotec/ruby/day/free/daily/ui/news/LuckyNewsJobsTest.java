/*
 * Drives the lucky-news screen end to end while a StandInServer's address replaces the
 * app.site.url system property. The single test opens articles from the list and backdates each
 * opening through reflection. It then returns a cancelled result and checks the coins the screen
 * hands back when it closes by its close icon or by the back key.
 */
package com.garvotec.ruby.day.free.daily.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LuckyNewsJobsTest {

    private final StandInServer server = new StandInServer();
    private String siteUrl;

    @Before
    public void startServer() throws Exception {
        siteUrl = System.getProperty("app.site.url");
        // The address start() returns is used by the screen's requests for this test; the earlier
        // value is kept so stopServer can put it back.
        System.setProperty("app.site.url", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty("app.site.url", siteUrl);
    }

    @Test
    public void anArticleReadForFiveSecondsPaysByBalanceAndTheCoinsGoBackOnClose() throws Exception {
        LuckyNewsActivity activity = Robolectric.buildActivity(LuckyNewsActivity.class).setup().get();
        int shown = CacheStore.getLuckyNewsShowCount();
        RecyclerView list = activity.findViewById(R.id.news_ad_rv);
        // Polls up to 250 times at 20 ms each, about five seconds, and idles the main looper each
        // round so the list can reach the adapter; the next assertion fails if none arrives.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 by 1920 makes the list create child views, which
        // getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ShadowActivity shadow = shadowOf(activity);

        // read for 5 s: 500 coins at a balance up to 5,000,000
        list.getChildAt(0).performClick();
        Intent article = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        openedSecondsAgo(activity, 5);
        // The test expects a paid read even though the article page comes back with
        // RESULT_CANCELED.
        shadow.receiveResult(article, Activity.RESULT_CANCELED, null);
        // back after 2 s: nothing
        list.getChildAt(1).performClick();
        openedSecondsAgo(activity, 2);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // a balance of 9,200,000 earns 50
        CacheStore.setCoinValue(9_200_000);
        list.getChildAt(2).performClick();
        openedSecondsAgo(activity, 6);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Only the five- and six-second reads raise the show count and the two-second one does
        // not, hence shown + 2.
        assertEquals(shown + 2, CacheStore.getLuckyNewsShowCount());

        activity.findViewById(R.id.close_news_ic).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // 500 for the first read, 0 for the two-second one and 50 at the 9,200,000 balance add up
        // to 550.
        assertEquals(550, shadow.getResultIntent().getIntExtra("totalCoins", 0));

        // the back key returns the coins the same way
        LuckyNewsActivity again = Robolectric.buildActivity(LuckyNewsActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** The article page has been open this long (the screen times it on the wall clock). */
    private static void openedSecondsAgo(LuckyNewsActivity activity, int seconds) {
        // For 5 seconds this stores the current time minus 5000 ms; the long literal keeps the
        // product in long arithmetic.
        ReflectionHelpers.setField(activity, "lastAdClickTime", System.currentTimeMillis() - seconds * 1000L);
    }
}
