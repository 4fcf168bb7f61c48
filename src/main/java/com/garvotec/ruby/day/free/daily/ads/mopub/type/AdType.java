package com.garvotec.ruby.day.free.daily.ads.mopub.type;

/**
 * Ad formats: rewarded video, rewarded interstitial, interstitial and native.
 */
public enum AdType {

    REWARD_VIDEO,

    INTER_REWARD_VIDEO,

    COMMON_INTER,

    COMMON_NATIVE
}
