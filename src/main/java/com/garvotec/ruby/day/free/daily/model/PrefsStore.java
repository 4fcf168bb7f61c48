/*
 * Base for the preference stores: each subclass names one private SharedPreferences file and reads
 * and writes typed keys through these wrappers. Writes use apply, which updates memory at once and
 * saves to disk in the background, so a read right after a put sees the new value.
 */
package com.garvotec.ruby.day.free.daily.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.MoneyApplication;

/**
 * 每个prefs存储类对应一个文件模块
 */

public abstract class PrefsStore {

    private SharedPreferences prefs;

    /**
     * Package-private, so only classes in this package can extend it, and
     * MoneyApplication.getAppContext must already return a context.
     */
    PrefsStore(String fileName) {
        prefs = MoneyApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean hasKey(String key) {
        // A null or empty key returns false without querying prefs.
        return !TextUtils.isEmpty(key) && prefs.contains(key);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

}
