/*
 * Runs the app's scheduled jobs under Robolectric by building JobParameters for a job id and
 * passing them straight to a freshly set-up AppJobService's onStartJob. Each test then checks what
 * the job left behind: the JobScheduler's pending jobs, notifications in the shadow
 * NotificationManager, services started on the application's shadow, or String events on the
 * default EventBus. The stores the jobs read (CacheStore, ConfigStorage, GoldenEggConfig) are
 * process-wide, so each test sets the counters or times it depends on before it runs a job.
 */
package com.garvotec.ruby.day.free.daily.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduledJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent only while this instance is registered on the bus. JUnit builds a new
     * instance for each test method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Sets up a new AppJobService on each call, so no service state carries from one run to the
     * next. It returns whatever onStartJob returns, which the keep-alive test expects to be false.
     */
    private static boolean run(int jobId) {
        // Only the job id is read by these tests; every other argument is null, zero or false.
        JobParameters params = new JobParameters(null, null, jobId, null, null, null, 0, false, false, false, null, null, null);
        return Robolectric.setupService(AppJobService.class).onStartJob(params);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void keepAliveJobStartsKeepServiceAndRearmsItself() throws InterruptedException {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // the app's start schedules the job on a thread of its own: let it finish first
        for (int i = 0; i < 500 && scheduler.getPendingJob(4097) == null; i++) {
            // The wait is at most 500 sleeps of 10 ms, about five seconds. If the job never
            // appears the loop simply ends, and the cancel below still runs.
            Thread.sleep(10);
        }
        // Cancelling before the run means any pending 4097 found afterwards can only have been
        // scheduled by the job itself.
        scheduler.cancel(4097);
        assertFalse(run(4097));
        assertNotNull(scheduler.getPendingJob(4097));
        // 3600000 ms is a one-hour minimum latency before the job runs again.
        assertEquals(3600000, scheduler.getPendingJob(4097).getMinLatencyMillis());
        Intent started;
        // Started services are drained in order until one targets KeepService, because other
        // services may have been started earlier. A null ends the loop, so the assertion fails
        // instead of the loop spinning forever.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !KeepService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
    }

    @Test
    public void keepServiceRunsInTheForeground() {
        KeepService service = Robolectric.setupService(KeepService.class);
        // A last foreground notification on the shadow shows that startForeground was called while
        // the service was being set up.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void reminderJobsNotifyInTheBackgroundUpToTheirCap() {
        // the start's remote config has set the notification caps
        RemoteConfigManager.getInstance().applyConfig(false);
        // Setting the counter one below the cap lets the first run post and reach the cap, and the
        // second run, already at the cap, must post nothing. For example, with a cap of 3 the
        // count goes from 2 to 3 and then stays at 3.
        int cap = ConfigStorage.loadNotification().getScratchCount();
        CacheStore.setScratchNotifyCount(cap - 1);
        run(4098);
        assertNotNull(notifications().getNotification(4098));
        assertEquals(cap, CacheStore.getScratchNotifyCount());

        // Clearing all notifications makes the null below mean only that the second run posted
        // nothing.
        app.getSystemService(NotificationManager.class).cancelAll();
        run(4098);
        assertNull(notifications().getNotification(4098));

        CacheStore.setSlotCount(0);
        run(4099);
        assertNotNull(notifications().getNotification(4099));

        // Job 4101 posts its notification under id 4102 rather than its own job id, so 4102 is the
        // id checked.
        run(4101);
        assertNotNull(notifications().getNotification(4102));
    }

    @Test
    public void noReminderWhileTheAppIsInTheForeground() {
        RemoteConfigManager.getInstance().applyConfig(false);
        // A started and resumed activity puts the app in the foreground, and job 4099 then posts
        // nothing. Pausing and stopping it at the end puts the activity back down.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        CacheStore.setSlotCount(0);
        run(4099);
        assertNull(notifications().getNotification(4099));
        screen.pause().stop();
    }

    @Test
    public void goldenEggsJobEndsTheFreezeOnceItIsOver() {
        // Registering is what lets onEvent record GOLDEN_EGGS_ALARM. The finally block unregisters
        // even when an assertion fails, because the default bus is shared by the whole process.
        EventBus.getDefault().register(this);
        try {
            GoldenEggConfig config = GoldenEggConfig.getInstance();
            // The freeze is set to have started one second ago, and setting it is what schedules
            // job 4100 for the moment the freeze ends.
            long start = TimeManager.getInstance().getCurrentTimeMillis() - 1000;
            config.setFreezeStartTime(start);
            // The job is due when the freeze ends.
            JobScheduler scheduler = (JobScheduler) app.getSystemService(JobScheduler.class);
            // The expected latency is start plus the limit minus now, that is the limit less about
            // 1000 ms. The 1000 ms delta absorbs the clock moving between scheduling and this
            // read.
            assertEquals(start + config.getFreezeTimeLimit() - TimeManager.getInstance().getCurrentTimeMillis(),
                    scheduler.getPendingJob(4100).getMinLatencyMillis(), 1000);
            // Moving the start back by a whole limit makes the freeze already over, so the run
            // below ends it.
            config.setFreezeStartTime(TimeManager.getInstance().getCurrentTimeMillis() - config.getFreezeTimeLimit());
            run(4100);
            assertTrue(events.contains("GOLDEN_EGGS_ALARM"));
            assertEquals(1, config.getTimeLimitAlarmProfile());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
