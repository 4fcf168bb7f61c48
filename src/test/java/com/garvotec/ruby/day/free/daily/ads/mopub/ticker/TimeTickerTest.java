/*
 * Checks the ticker singleton: creating it registers a receiver for the minute tick, its daily
 * counter reports and counts runs by name, and a task with an interval stops being due once
 * scheduled. Both the counter and the task take the application context on every call.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeTickerTest {

    @Test
    public void tickerListensForTheMinuteTickCountsRunsPerDayAndKeepsATasksInterval() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        TimeTicker.DailyCounter counter = TimeTicker.getInstance(app).getDayCounter();
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));

        // An empty name reads -2 and a name never counted reads -1. After two increments the same
        // name reads 2, so the first increment gives 1 rather than 0.
        assertEquals(-2, counter.getDailyCount(app, ""));
        assertEquals(-1, counter.getDailyCount(app, "task"));
        counter.incrementCount(app, "task");
        counter.incrementCount(app, "task");
        assertEquals(2, counter.getDailyCount(app, "task"));

        // a task with a two-minute interval is not due again right after it ran
        TimeTicker.TickerTask task = new TimeTicker.TickerTask(120000L) {
            @Override
            public boolean shouldExecute(Context context, int count) {
                return true;
            }
        };
        assertTrue(task.isDue(app));
        task.schedule(app);
        // isDue may not turn false right after schedule, so the test polls for up to about 5 s (50
        // rounds of 100 ms).
        for (int i = 0; i < 50 && task.isDue(app); i++) {
            Thread.sleep(100);
        }
        assertFalse(task.isDue(app));
    }
}
