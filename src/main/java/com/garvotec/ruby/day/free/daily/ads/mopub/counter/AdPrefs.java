/*
 * Persists ad counters and interstitial limits as key-value pairs in the default MMKV instance, so
 * the values outlive the process. Each getter reads one key and falls back to 0, and each setter
 * writes its key at once. A getter and its setter meet only through the same key string, so a pair
 * must keep that string identical. Counts and freeze times are stored as int, and show times as
 * long.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.counter;

import com.tencent.mmkv.MMKV;

/**
 * Ad counters and the server's interstitial limits. Freeze times are in seconds.
 */
public class AdPrefs {

    public static int getAdCurrentShowCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_AD_CURRENT_SHOW_COUNT", 0);
    }

    public static void setAdCurrentShowCount(int count) {
        MMKV.defaultMMKV().encode("KEY_AD_CURRENT_SHOW_COUNT", count);
    }

    public static long getAdLastShowTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_AD_LAST_SHOW_TIME", 0L);
    }

    /**
     * Stores the time as given; the caller chooses the clock and the unit.
     */
    public static void setAdLastShowTime(long time) {
        MMKV.defaultMMKV().encode("KEY_AD_LAST_SHOW_TIME", time);
    }

    public static int getAdCountLimit() {
        // Returns 0 until a limit has been stored, as on a fresh install.
        return MMKV.defaultMMKV().decodeInt("KEY_AD_COUNT_LIMIT", 0);
    }

    public static void setAdCountLimit(int limit) {
        MMKV.defaultMMKV().encode("KEY_AD_COUNT_LIMIT", limit);
    }

    public static int getAdFreezeTimeHigh() {
        return MMKV.defaultMMKV().decodeInt("KEY_AD_FREEZE_TIME_HIGH", 0);
    }

    public static void setAdFreezeTimeHigh(int seconds) {
        MMKV.defaultMMKV().encode("KEY_AD_FREEZE_TIME_HIGH", seconds);
    }

    public static int getAdFreezeTimeNew() {
        return MMKV.defaultMMKV().decodeInt("KEY_AD_FREEZE_TIME_NEW", 0);
    }

    public static void setAdFreezeTimeNew(int seconds) {
        MMKV.defaultMMKV().encode("KEY_AD_FREEZE_TIME_NEW", seconds);
    }

    public static int getRvAdCurrentShowCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_RV_AD_CURRENT_SHOW_COUNT", 0);
    }

    public static void setRvAdCurrentShowCount(int count) {
        MMKV.defaultMMKV().encode("KEY_RV_AD_CURRENT_SHOW_COUNT", count);
    }

    public static void setRvAdLastShowTime(long time) {
        MMKV.defaultMMKV().encode("KEY_RV_AD_LAST_SHOW_TIME", time);
    }

    public static void setRvAdShowLimitCount(int count) {
        MMKV.defaultMMKV().encode("KEY_RV_AD_SHOW_LIMIT_COUNT", count);
    }
}
