/** A small replacement for Tencent's MMKV (its native store can't load on the JVM): a key-value store kept in SharedPreferences. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static SharedPreferences defaultStore;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        defaultStore = context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        if (defaultStore == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(defaultStore);
    }

    /**
     * Always returns true, and apply() writes to disk in the background; MMKV's encode returns
     * false when its write fails.
     */
    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, Set<String> value) {
        // A copy, so a set read back, changed and stored again is seen as changed and written.
        prefs.edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
        return true;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defaultValue;
    }

    // The SharedPreferences-style calls read and write the same values as encode/decode.

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}
