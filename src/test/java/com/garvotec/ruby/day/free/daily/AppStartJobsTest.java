/*
 * Checks, under Robolectric, what the application's start sets up and that a time-change broadcast
 * runs the time sync again. Both tests use helpers that take turns idling the main looper and
 * sleeping briefly, because the start's work finishes off the main thread and posts its results
 * back. Events reach the tests as plain strings on the default EventBus, collected by a registered
 * subscriber. The second test first drains the start's own sync result, then points the time sync
 * at a StandInServer through a system property and restores the property afterwards.
 */
package com.garvotec.ruby.day.free.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.service.KeepService;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.utils.lifecycle.ActivityLifecycleTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    /**
     * Collects every String posted on the bus, in arrival order. It sees only events posted after
     * it is registered.
     */
    public static class TimeEvents {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    /**
     * Polls the condition up to 500 times, running pending main-looper tasks and sleeping 10 ms
     * between tries, so it waits at most about 5 s. The final assertion fails the test if the
     * condition is still false by then.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The start's own sync, against no server, answers first (unless it already has). */
    static void awaitStartSync(List<String> events) throws InterruptedException {
        // Waits at most about 2 s (200 rounds of 10 ms) for any event, then clears the list either
        // way, so later checks see only events posted after this point.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        events.clear();
    }

    @Test
    public void startSetsUpStoresJobsKeepServiceReceiversAndTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MoneyApplication);
        assertEquals(1, CacheStore.getVersionCode());

        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // The job may not be scheduled yet when the test starts, so the test waits for it before
        // asserting that it survives a reboot.
        waitFor(() -> scheduler.getPendingJob(4097) != null);
        assertTrue(scheduler.getPendingJob(4097).isPersisted());
        // peekNextStartedService does not consume the intent, so every poll looks at the same
        // first recorded start until it names KeepService.
        waitFor(() -> {
            Intent started = shadowOf(app).peekNextStartedService();
            return started != null && KeepService.class.getName().equals(started.getComponent().getClassName());
        });

        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_CHANGED)));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.android.money.ACTION_EXIT_APP")));

        // The tracker reports foreground only while an activity is started. setup() takes the
        // screen through create, start and resume, and pause then stop take it back out.
        assertFalse(ActivityLifecycleTracker.isAppInForeground());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityLifecycleTracker.isAppInForeground());
        screen.pause().stop();
        assertFalse(ActivityLifecycleTracker.isAppInForeground());
    }

    @Test
    public void timeChangeBroadcastSyncsTheTimeAgain() throws Exception {
        TimeEvents events = new TimeEvents();
        EventBus.getDefault().register(events);
        StandInServer server = new StandInServer();
        String timeServers = System.getProperty("app.time.servers");
        try {
            // Drained before the property changes, so a late answer from the start's own sync
            // cannot be taken for the broadcast's result.
            awaitStartSync(events.events);
            // start() returns the server's address, which becomes the list of time servers the
            // sync uses.
            System.setProperty("app.time.servers", server.start());

            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            waitFor(() -> events.events.contains("EVENT_TIME_UPDATE_SUCCESS"));
            assertTrue(TimeManager.getInstance().isTimeSynced());
        } finally {
            System.setProperty("app.time.servers", timeServers);
            EventBus.getDefault().unregister(events);
            server.stop();
        }
    }
}
