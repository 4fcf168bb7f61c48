package com.garvotec.ruby.day.free.daily.statistical;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.Logger;

import java.util.Map;

/**
 * The app's analytics: starts AppsFlyer, keeps the install's organic or non-organic attribution in
 * StatisticalPrefs and announces it with ACTION_APPSFLYER_INIT, and sends the app's events.
 */
public class StatisticalManager {
    public static final String ACTION_APPSFLYER_INIT = "com.money.lib.statistical.ACTION_APPSFLYER_INIT";
    /**
     * The sources carry no AppsFlyer key.
     */
    private static final String APPSFLYER_KEY = "";
    private static final StatisticalManager instance = new StatisticalManager();

    public static StatisticalManager getInstance() {
        return instance;
    }

    public void initializeSdk(Context context) {
        final Context appContext = context.getApplicationContext();
        // The first start stamps the install time; any later start means the first one is counted.
        if (CacheStore.getInstallTime() == 0) {
            CacheStore.setInstallTime(System.currentTimeMillis());
        } else {
            CacheStore.setStartCounted(true);
        }
        AppsFlyerLib.getInstance().init(APPSFLYER_KEY, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> data) {
                // "af_status" is "Organic" or "Non-organic".
                onAttribution(appContext, data != null && "Non-organic".equalsIgnoreCase(data.get("af_status")));
            }

            @Override
            public void onInstallConversionFailure(String error) {
                Logger.log("StatisticalManager", "conversion failure: " + error);
                // A failure is no answer: nothing is stored, so a later launch can still record it.
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(ACTION_APPSFLYER_INIT));
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        }, appContext);
        AppsFlyerLib.getInstance().startTracking((Application) appContext);
    }

    private void onAttribution(Context context, boolean nat) {
        // Only the first answer counts; the install's attribution does not change later.
        if (StatisticalPrefs.isNatUnset(context)) {
            StatisticalPrefs.setNatEnabled(context, nat);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_APPSFLYER_INIT));
    }

    public void sendAllEvent(Context context, String event) {
        sendDefaultEvent(context, event, null);
    }

    public void sendDefaultEvent(Context context, String event, Map<String, Object> params) {
        Logger.log("StatisticalManager", event + (params == null ? "" : " " + params));
        AppsFlyerLib.getInstance().trackEvent(context, event, params);
    }
}
