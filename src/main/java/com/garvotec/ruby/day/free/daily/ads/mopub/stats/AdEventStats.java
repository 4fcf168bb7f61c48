/*
 * Forwards ad statistics to StatisticalManager using the application context, so callers need no
 * Context of their own.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.stats;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad funnel statistics, sent through StatisticalManager.
 */
public class AdEventStats {

    public static void reportEvent(String name) {
        // Plain events go through sendAllEvent, while the parameterised events below use
        // sendDefaultEvent.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), name);
    }

    public static void reportEventWithParams(String name, Map<String, String> params) {
        // Copies the string map into a new HashMap with Object values to match sendDefaultEvent; a
        // null map throws NullPointerException here.
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), name, new HashMap<String, Object>(params));
    }

    public static void reportInterstitialShow(int total) {
        reportTotal("ad_inter_show_total", total);
    }

    public static void reportRewardedShow(int total) {
        reportTotal("ad_rv_show_total", total);
    }

    private static void reportTotal(String name, int total) {
        Map<String, Object> params = new HashMap<>();
        // The count is boxed as an Integer under the key total.
        params.put("total", total);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), name, params);
    }
}
