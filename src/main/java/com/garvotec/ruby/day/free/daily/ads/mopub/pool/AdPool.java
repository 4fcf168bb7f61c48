package com.garvotec.ruby.day.free.daily.ads.mopub.pool;

import android.app.Activity;

/**
 * Base class of the ad caches bound to an activity.
 */

public abstract class AdPool {

    /**
     * Subclasses set this to null in release(), so a pool cannot load again after that.
     */
    protected Activity activity;

    public AdPool(Activity activity) {
        this.activity = activity;
    }

}
