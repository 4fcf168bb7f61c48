/*
 * Sets up the app process when it starts: storage is initialized, a one-time reset runs for old
 * stored data, and the SDK, ad and auth managers are started. Slower work runs on a separate
 * thread so onCreate can return quickly. That work covers coin data, the first time sync,
 * statistics, the subclass hook, the keep-alive job and the service. Two receivers are registered.
 * One resyncs server time when the device clock, date or time zone changes. The other exits the
 * process on an external exit broadcast.
 */
package com.garvotec.ruby.day.free.daily;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.messge.PushNotificationHandler;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.service.AppJobService;
import com.garvotec.ruby.day.free.daily.service.KeepService;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.lifecycle.ActivityLifecycleTracker;
import com.tencent.mmkv.MMKV;

public class MoneyApplication extends Application {
    /**
     * Set only in onCreate; getAppContext depends on it.
     */
    private static MoneyApplication instance;

    /**
     * Passes delay=true, so a clock, date or zone change always starts a new sync task, even while
     * one is still running.
     */
    private BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeManager.getInstance().syncTime(true);
        }
    };

    // Exits the process when the exit action comes from another package
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.android.money.ACTION_EXIT_APP".equals(action)) {
                String packageName = intent.getStringExtra("package_name");
                // An intent whose package_name is this app's own package is ignored. Any other
                // value exits the process, including a missing extra, which reads as null.
                if (!"com.garvotec.ruby.day.free.daily".equals(packageName)) {
                    Logger.debug("MoneyApplication", "exit app");
                    System.exit(0);
                }
            }
        }
    };

    /**
     * Valid only after onCreate has run; before that, instance is null and this call throws.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // MMKV must be initialized before any MMKV instance is used, so this comes ahead of the
        // stored-value reads below.
        MMKV.initialize(this);

        AdManager.getInstance().registerLifecycle(this);

        // When the stored version code is below 1, the update time is set to 0 and the daily coins
        // are reset. Saving 1 right after makes this run only once per install.
        if (CacheStore.getVersionCode() < 1) {
            ConfigStorage.saveUpdateTime(0L);
            DailyCoinsConfig.getInstance().resetCoins();
        }
        CacheStore.saveVersionCode(1);

        PushNotificationHandler.getInstance().reportToken("common_notify");

        // These steps run in order on one new thread, off the main thread, so a slow network or
        // SDK start does not delay app launch.
        new Thread(() -> {
            LuckyGameCoins.init();
            TimeManager.getInstance().syncTime(true);
            StatisticalManager.getInstance().initializeSdk(MoneyApplication.this);
            // Subclass hook; it runs on this background thread after the statistics SDK has
            // started and before the keep-alive job is scheduled.
            onBackgroundInit();
            AppJobService.scheduleKeepAliveJob();
            KeepService.startKeepService(instance);
        }).start();

        // Both receivers are registered at runtime and are never unregistered here, so they stay
        // active for the life of the process.
        registerTimeReceiver();
        registerExitReceiver();
        AuthManager.getInstance().init(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * Empty by default; subclasses override it, and it is called on the background thread rather
     * than the main thread.
     */
    protected void onBackgroundInit() {
    }

    private void registerTimeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeChangeReceiver, intentFilter);
    }

    private void registerExitReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.money.ACTION_EXIT_APP");
        registerReceiver(exitReceiver, filter);
    }
}
