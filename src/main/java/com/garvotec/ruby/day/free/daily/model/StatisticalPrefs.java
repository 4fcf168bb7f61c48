/*
 * Runs a once-per-UTC-day reset. checkDailyReset formats the current time as a yyyy-MM-dd date.
 * When that differs from the stored flag, it stores the new date and resets several daily values
 * in CacheStore and AdPrefs.
 */
package com.garvotec.ruby.day.free.daily.model;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StatisticalPrefs extends PrefsStore {
    private static final StatisticalPrefs instance = new StatisticalPrefs("com.garvotec.ruby.day.free.daily.STATISTICAL_PREF");

    public static StatisticalPrefs getInstance() {
        return instance;
    }

    private StatisticalPrefs(String prefsName) {
        super(prefsName);
        // Dates are compared in UTC so the day boundary does not move with the device time zone.
        // dateFormat already exists here because field initializers run before the constructor
        // body.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // __________________ Daily Reset ______________________

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Date currentDate = new Date();
    private boolean firstOpenToday;

    public void checkDailyReset() {
        long time = TimeManager.getInstance().getCurrentTimeMillis();
        currentDate.setTime(time);
        String dateFlag = dateFormat.format(currentDate);
        // Read before the flag is written below, so it is true only on a call made while no date
        // flag has ever been stored.
        firstOpenToday = !hasKey("KEY_DAILY_DATE_FLAG");
        if (TextUtils.equals(dateFlag, getString("KEY_DAILY_DATE_FLAG", ""))) return;

        // Reset date flag
        putString("KEY_DAILY_DATE_FLAG", dateFlag);

        // Reset daily states
        CacheStore.setLastEnterTime(time);
        CacheStore.setCashTaskFirstMoneyGuide(true);
        AdPrefs.setRvAdCurrentShowCount(0);
    }

    public boolean isFirstOpenToday() {
        return firstOpenToday;
    }
}
