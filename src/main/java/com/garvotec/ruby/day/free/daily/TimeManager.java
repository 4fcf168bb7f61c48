/*
 * Keeps an estimate of server time for the app, so that it does not rely on the device clock. An
 * AsyncTask tries each time server in turn and reads the Date header of the first one that
 * answers. It saves that value together with the local clock at that moment. getCurrentTimeMillis
 * then adds the local time elapsed since the sync. When the task ends, the updating flag is
 * cleared and a success or failure string is posted on the default EventBus.
 */
package com.garvotec.ruby.day.free.daily;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.garvotec.ruby.day.free.daily.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;

public final class TimeManager {
    private final static TimeManager instance = new TimeManager();
    /**
     * serverTime and systemTimeAtSync are always written together, so the pair gives a consistent
     * offset.
     */
    private long serverTime;
    private long systemTimeAtSync;
    private boolean timeSynced;
    /**
     * Set while a fetch is in progress and cleared in notifyResult; syncTime(false) starts no new
     * task while it is true.
     */
    private boolean updating;

    /**
     * The system property app.time.servers (comma-separated URLs) replaces these.
     */
    private static final String[] SERVER_URLS = {
            "http://www.google.com",
            "http://www.baidu.com",
            "http://www.ntsc.ac.cn"};

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return instance;
    }

    public void syncNow() {
        syncTime(false);
    }

    /**
     * With delay=false, a request made while a fetch is running is dropped. With delay=true, a new
     * task always starts.
     */
    public void syncTime(boolean delay) {
        if (delay || !updating) {
            new TimeUpdateTask().execute();
        }
    }

    public boolean isTimeSynced() {
        return timeSynced;
    }

    // Last server time plus the local time elapsed since that sync
    public long getCurrentTimeMillis() {
        // Example: serverTime 1,000,000, systemTimeAtSync 400,000 and a local clock of 460,000
        // give 1,060,000.
        return serverTime + System.currentTimeMillis() - systemTimeAtSync;
    }

    @SuppressLint("StaticFieldLeak")
    private class TimeUpdateTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            return fetchServerTime(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            notifyResult(aBoolean);
        }

        protected Boolean fetchServerTime(Void... ignored) {
            String servers = System.getProperty("app.time.servers");
            // The property, when set, replaces the built-in list completely; the URLs are split on
            // commas and used in order.
            for (String url : servers != null ? servers.split(",") : SERVER_URLS) {
                try {
                    Logger.debug("TimeManager", "开始更新时间,服务器地址：" + url);
                    updating = true;
                    // timeSynced is cleared for each attempt, so if every server fails the method
                    // returns false, even after an earlier successful sync. serverTime still keeps
                    // its last good value.
                    timeSynced = false;
                    URL urlObject = new URL(url);
                    URLConnection urlConnection = urlObject.openConnection();
                    long date;
                    try {
                        urlConnection.setConnectTimeout(10000); // 10 second
                        urlConnection.connect();
                        // getDate() gives 0 for an answer without a date (or a failed read); the last
                        // good time is kept then, instead of a clock set to 1970.
                        date = urlConnection.getDate();
                    } finally {
                        if (urlConnection instanceof HttpURLConnection) {
                            ((HttpURLConnection) urlConnection).disconnect();
                        }
                    }
                    // The first server with a positive date ends the loop. A zero date or an
                    // exception moves on to the next URL.
                    if (date > 0) {
                        serverTime = date;
                        systemTimeAtSync = System.currentTimeMillis();
                        timeSynced = true;
                        Logger.debug("TimeManager", "更新时间成功,serverTime:" + serverTime + ",systemServerFreshTime:" + systemTimeAtSync);
                        break;
                    }
                } catch (Exception e) {
                    Logger.debug("TimeManager", "更新时间失败：" + e.toString());
                }
            }

            return timeSynced;
        }

        protected void notifyResult(Boolean result) {
            // Runs on the main thread through onPostExecute. Listeners receive plain strings, not
            // typed events, and must match them exactly.
            super.onPostExecute(result);
            updating = false;
            if (result) {
                EventBus.getDefault().post("EVENT_TIME_UPDATE_SUCCESS");
            } else {
                EventBus.getDefault().post("EVENT_TIME_UPDATE_FAILURE");
            }
        }
    }

}
