/*
 * Stores the given code under one fixed key in the default MMKV store; each call overwrites the
 * previous value.
 */
package com.garvotec.ruby.day.free.daily.ui.daily;

import com.tencent.mmkv.MMKV;

public class DailyFollow {

    private static final String KEY_DAILY_FOLLOW = "KEY_DAILY_FOLLOW";

    public static void setDailyFollowed(int code) {
        putFlag(code, KEY_DAILY_FOLLOW);
    }

    private static void putFlag(int count, String key) {
        MMKV.defaultMMKV().putInt(key, count);
    }
}
