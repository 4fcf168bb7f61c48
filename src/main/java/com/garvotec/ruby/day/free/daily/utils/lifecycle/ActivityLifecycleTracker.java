/*
 * Keeps the most recently built tracker in a static field, so isAppInForeground can be asked from
 * anywhere. The counter only moves when the tracker is registered as the application's lifecycle
 * callbacks. onActivityStarted raises the count and onActivityStopped lowers it, so the count is
 * the number of activities between start and stop.
 */
package com.garvotec.ruby.day.free.daily.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvotec.ruby.day.free.daily.model.StatisticalPrefs;

/**
 * Counts started activities, so background work can tell whether a screen of the app is visible;
 * each start also runs the daily reset check.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleTracker current;

    private int startedCount;

    public ActivityLifecycleTracker() {
        // A newer instance replaces any earlier one, and only the newest instance's count is read.
        current = this;
    }

    public static boolean isAppInForeground() {
        // False before any tracker exists, and again once every started activity has stopped.
        return current != null && current.startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The reset check runs on every activity start, including moves between the app's own
        // screens, before the count is raised.
        StatisticalPrefs.getInstance().checkDailyReset();
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
