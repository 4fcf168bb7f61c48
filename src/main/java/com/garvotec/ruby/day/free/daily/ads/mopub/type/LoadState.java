package com.garvotec.ruby.day.free.daily.ads.mopub.type;

/**
 * Load lifecycle of an ad; the pools reload ads left in IDLE or FAIL.
 */
public enum LoadState {

    IDLE,
    LOADING,
    SUCCESS,
    FAIL
}
