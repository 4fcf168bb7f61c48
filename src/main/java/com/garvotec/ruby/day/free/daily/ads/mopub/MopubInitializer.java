package com.garvotec.ruby.day.free.daily.ads.mopub;

import android.app.Activity;

import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.ads.mopub.helper.AppLovinInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.helper.MoPubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;

/**
 * Starts the ad SDKs from the first screen. Ads stay off until MoPub reports it started, and again
 * after release until the next init.
 */
public class MopubInitializer {

    public static boolean debuggable = false;

    private static boolean sdkInitialized;

    private static boolean released;

    public static void init(final Activity activity) {
        released = false;
        MoPubInitializer.initMoPub(activity, AdUnitIds.mopubAppIds[0], () -> {
            sdkInitialized = true;
            AdManager.getInstance().init(activity);
        });
        AppLovinInitializer.initAppLovin(activity);
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    /**
     * True once the ads were released: no pool loads and AdManager treats ads as off.
     */
    public static boolean isReleased() {
        return released;
    }

    public static void release() {
        released = true;
        AdManager.getInstance().destroy();
    }
}
