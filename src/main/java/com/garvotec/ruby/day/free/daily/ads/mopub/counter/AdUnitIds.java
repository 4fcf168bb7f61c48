package com.garvotec.ruby.day.free.daily.ads.mopub.counter;

/**
 * Ad unit ids of the three pools. Each must be non-empty and unique, since the pools key their ads
 * by unit id.
 */
public class AdUnitIds {

    public static String[] mopubAppIds = {"YOUR_MOPUB_REWARDED_UNIT_ID"};

    public static String[] backupAppIds = {"YOUR_MOPUB_REWARDED_INTERSTITIAL_UNIT_ID"};

    public static String[] fallbackAppIds = {"YOUR_MOPUB_INTERSTITIAL_UNIT_ID"};
}
