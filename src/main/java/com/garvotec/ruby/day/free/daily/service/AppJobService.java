/*
 * Schedules and runs JobScheduler jobs, each identified by a fixed id. Each scheduling method
 * cancels the same id before scheduling, so at most one job per id is pending. Minimum latency
 * equals the override deadline, so the job runs at that delay even if the network constraint is
 * unmet. onStartJob routes by id: 4097 restarts KeepService and re-arms itself hourly, 4100 ends
 * the golden egg freeze, and 4098, 4099 and 4101 show notifications through handleJob.
 */
package com.garvotec.ruby.day.free.daily.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.NotificationConfig;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.utils.ServiceUtils;
import com.garvotec.ruby.day.free.daily.utils.lifecycle.ActivityLifecycleTracker;
import com.garvotec.ruby.day.free.daily.utils.notify.NotificationHelper;

public class AppJobService extends JobService {

    public static void scheduleKeepAliveJob() {
        // Id 4097 is the keep-alive job; 3600000 ms is one hour.
        JobInfo.Builder builder = new JobInfo.Builder(4097,
                new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(3600000);
        builder.setOverrideDeadline(3600000);
        builder.setPersisted(true);

        JobScheduler js = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null) {
            // Cancelling first drops any pending job with this id, so rescheduling replaces it
            // instead of stacking.
            js.cancel(4097);
            js.schedule(builder.build());
        }
    }

    /**
     * The caller picks the id and the delay in milliseconds; in onStartJob only ids 4097 through
     * 4101 do any work, and other ids finish with no effect.
     */
    public static void scheduleJob(int jobId,long delayTime) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(delayTime);
        builder.setOverrideDeadline(delayTime);
        builder.setPersisted(true);

        JobScheduler js = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null) {
            js.cancel(jobId);
            js.schedule(builder.build());
        }
    }

    public static void scheduleGoldenEggsJob(long delayTime) {
        // Both alarm flags are set to -1 while the freeze job is pending; onStartJob sets them to
        // 1 when the freeze has run out.
        GoldenEggConfig.getInstance().setTimeLimitAlarmProfile(-1);
        GoldenEggConfig.getInstance().setTimeLimitAlarmHome(-1);

        JobInfo.Builder builder = new JobInfo.Builder(4100,
                new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setMinimumLatency(delayTime);
        builder.setOverrideDeadline(delayTime);
        builder.setPersisted(true);

        JobScheduler js = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null) {
            js.cancel(4100);
            js.schedule(builder.build());
        }
    }

    public static void scheduleTwoHourJob() {
        // With no pending daily reward nothing is scheduled, but a 4101 job already queued is not
        // cancelled here.
        if(!DailyCoinsConfig.getInstance().hasPendingReward())
            return;

        JobInfo.Builder builder = new JobInfo.Builder(4101,
                new ComponentName(MoneyApplication.getAppContext(), AppJobService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // 7200000 ms is two hours.
        builder.setMinimumLatency(7200000);
        builder.setOverrideDeadline(7200000);
        builder.setPersisted(true);

        JobScheduler js = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null) {
            js.cancel(4101);
            js.schedule(builder.build());
        }
    }

    public static void cancelJob(int jobId) {
        JobScheduler js = (JobScheduler) MoneyApplication.getAppContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js != null) {
            js.cancel(jobId);
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (params.getJobId() == 4097) {
            // The service is started only if it is not already running; the job then re-arms
            // itself so the check repeats hourly.
            if (!ServiceUtils.isServiceRunning(MoneyApplication.getAppContext(), KeepService.class)) {
                KeepService.startKeepService(MoneyApplication.getAppContext());
            }
            scheduleKeepAliveJob();
        } else if (params.getJobId() == 4098) {
            handleJob(4098);
        } else if (params.getJobId() == 4099) {
            handleJob(4099);
        } else if (params.getJobId() == 4100) {
            // Freeze period over (with 5 s tolerance): reset the eggs and notify listeners
            if(TimeManager.getInstance().getCurrentTimeMillis() - GoldenEggConfig.getInstance().getFreezeStartTime()
                    > GoldenEggConfig.getInstance().getFreezeTimeLimit() - 5000){
                // Example: with a freeze limit of 60000 ms, a job firing 56000 ms after the freeze
                // start passes, because 56000 > 55000. The opened eggs are then set to null and
                // both alarm flags go from -1 to 1.
                GoldenEggConfig.getInstance().setOpenedEggs(null);
                GoldenEggConfig.getInstance().setTimeLimitAlarmHome(1);
                GoldenEggConfig.getInstance().setTimeLimitAlarmProfile(1);
                // The event is a plain String on the default EventBus, so only subscribers that
                // accept String events receive it.
                org.greenrobot.eventbus.EventBus.getDefault().post("GOLDEN_EGGS_ALARM");
            }
        } else if(params.getJobId() == 4101) {
            handleJob(4101);
        }
        // Returning false tells the system the work is done when this method returns, since every
        // branch runs synchronously.
        return false;
    }

    private void handleJob(int type) {
        // Nothing is shown while an activity is in the foreground, and the skipped notification is
        // not rescheduled here.
        if (ActivityLifecycleTracker.isAppInForeground()) return;
        NotificationConfig config = ConfigStorage.loadNotification();
        if (type == 4098) {
            // Example: with a scratch limit of 3, counts 0, 1 and 2 each show one notification and
            // step the stored count, and at 3 the notification is skipped.
            int count = CacheStore.getScratchNotifyCount();
            if (count < config.getScratchCount()) {
                NotificationHelper.showNotification(4098);
                CacheStore.setScratchNotifyCount(count + 1);
            }

        } else if (type == 4099) {
            int count = CacheStore.getSlotCount();
            if (count < config.getSlotCount()) {
                NotificationHelper.showNotification(4099);
                CacheStore.setSlotCount(count + 1);
            }
        } else if (type == 4101) {
            // The 4101 job shows notification 4102 with no count cap.
            NotificationHelper.showNotification(4102);
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job that is stopped early.
        return false;
    }
}
