// Stand-in for the AppsFlyer SDK (a remote attribution service that is not here): every install is organic unless a test sets nonOrganic; events go nowhere.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    /** A test sets this to make the install come from an ad ("Non-organic"). */
    public static boolean nonOrganic;

    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        listener = conversionListener;
        return this;
    }

    /** Reports the attribution to the conversion listener on the main looper. */
    public void startTracking(Application application) {
        SharedPreferences prefs = prefs(application);
        final boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("af_status", nonOrganic ? "Non-organic" : "Organic");
            data.put("is_first_launch", String.valueOf(firstLaunch));
            listener.onInstallConversionDataLoaded(data);
        });
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set(AppsFlyerProperties.APP_USER_ID, id);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
