/*
 * Lists the Java package prefixes of the ad network SDKs and collects them in one array for
 * lookups by prefix. The fields are public and not final, but the array copies their values when
 * the class is initialized, so reassigning a field later leaves the array as it was. The array
 * order differs from the field order, and zeroLong holds a boxed constant of zero.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.type;

/**
 * Package prefixes of the supported ad network SDKs.
 */

public class AdPrefixes {

    public static String adColonyPrefix = "com.adcolony.";
    public static String gmsAdsPrefix = "com.google.android.gms.ads.";
    public static String applovinPrefix = "com.applovin.";
    public static String chartboostPrefix = "com.chartboost.";
    public static String facebookPrefix = "com.facebook.";
    public static String hyprmxPrefix = "com.hyprmx.";
    public static String ironSourcePrefix = "com.ironsource.";
    public static String tapjoyPrefix = "com.tapjoy.";
    public static String unity3dPrefix = "com.unity3d.";
    public static String vunglePrefix = "com.vungle.";
    public static String mintegralPrefix = "com.mintegral.";
    public static String fyberPrefix = "com.fyber.";
    public static String mopubPrefix = "com.mopub.";

    public static String[] adNetworkPrefixes = {
            gmsAdsPrefix, applovinPrefix, adColonyPrefix, unity3dPrefix, vunglePrefix,
            ironSourcePrefix, chartboostPrefix, facebookPrefix, tapjoyPrefix, hyprmxPrefix,mintegralPrefix,fyberPrefix, mopubPrefix
    };
    public static final Long zeroLong = 0L;
}
