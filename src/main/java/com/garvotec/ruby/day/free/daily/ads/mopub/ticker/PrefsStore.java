/*
 * Wraps one SharedPreferences file, whose name and mode the subclass chooses, and writes ints and
 * longs with a synchronous commit.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ticker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference存储器。
 */
public abstract class PrefsStore {
  private SharedPreferences prefs = null;

  public PrefsStore(Context context) {
    // getPrefsName and getPrefsMode run from this constructor, before any subclass field is set,
    // so overrides must not read subclass state; TimeTicker and DailyCounter return constants.
    prefs = context.getSharedPreferences(getPrefsName(context), getPrefsMode(context));
  }

  /**
   * Get prefs name.
   */
  protected abstract String getPrefsName(Context context);

  /**
   * Get prefs mode.
   */
  protected abstract int getPrefsMode(Context context);

  /**
   * Put int.
   */
  public boolean putInt(Context context, String key, int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    // commit writes on the calling thread and returns false if the write failed.
    return editor.commit();
  }

  /**
   * Get int.
   *
   * @param def     default value.
   */
  public int getInt(Context context, String key, int def) {
    return prefs.getInt(key, def);
  }

  /**
   * Put long.
   */
  public boolean putLong(Context context, String key, long value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(key, value);
    return editor.commit();
  }
}
