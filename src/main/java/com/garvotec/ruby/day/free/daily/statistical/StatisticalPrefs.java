package com.garvotec.ruby.day.free.daily.statistical;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The install's attribution as the analytics library stored it: unset until the first answer,
 * then non-organic ("nat") or organic.
 */
public class StatisticalPrefs {
    private static final String PREFS = "com.money.lib.statistical";
    private static final String KEY_NAT = "key_nat";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isNatUnset(Context context) {
        return !prefs(context).contains(KEY_NAT);
    }

    public static boolean isNatEnabled(Context context) {
        return prefs(context).getBoolean(KEY_NAT, false);
    }

    static void setNatEnabled(Context context, boolean nat) {
        prefs(context).edit().putBoolean(KEY_NAT, nat).apply();
    }
}
