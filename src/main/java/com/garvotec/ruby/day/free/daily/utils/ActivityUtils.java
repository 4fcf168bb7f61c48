package com.garvotec.ruby.day.free.daily.utils;

import android.app.Activity;

public class ActivityUtils {
    /**
     * True while the activity exists and is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }
}
