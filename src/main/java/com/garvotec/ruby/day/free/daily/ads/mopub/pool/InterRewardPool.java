/*
 * Keeps at most one rewarded-interstitial ad per configured key for the activity, and logs each
 * step through AdLogger. cacheAds creates and loads an ad for any key without one, and replaces
 * one whose state is FAIL or IDLE, unless the initializer reports it is released. getCacheAd
 * returns a ready ad and takes it out of the map, which leaves that key empty for the next
 * cacheAds call. isLoaded reports whether any cached ad says it was shown, and release destroys
 * all ads and clears the activity.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.pool;

import android.app.Activity;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.impl.InterRewardAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterRewardPool extends AdPool {

    private List<String> keys;

    private Map<String, InterRewardAd> ads;

    public InterRewardPool(Activity activity, List<String> keys) {
        super(activity);
        this.keys = keys;
        this.ads = new HashMap<>();
    }

    public void cacheAds() {

        AdLogger.logInfo("缓存激励插屏广告");

        if (MopubInitializer.isReleased()) {
            return;
        }

        // 缓存新添加的广告
        for (String key : keys) {
            if (!ads.containsKey(key)) {
                AdLogger.logInfo("添加到激励插屏缓存池：" + key);
                InterRewardAd ad = new InterRewardAd(activity, key);
                ad.load();
                ads.put(key, ad);
            } else {
                InterRewardAd ad = ads.get(key);
                // Ads that are LOADING or SUCCESS stay as they are, so repeated cacheAds calls
                // don't restart them.
                if (ad.getLoadState() == LoadState.FAIL
                        || ad.getLoadState() == LoadState.IDLE) {
                    ads.remove(key);
                    AdLogger.logInfo("从激励插屏缓存池移除重新缓存：" + key);
                    ad = new InterRewardAd(activity, key);
                    ad.load();
                    ads.put(key, ad);
                }
            }
        }
    }

    /**
     * Reports true as soon as one cached ad is ready; an empty map gives false.
     */
    public boolean hasCacheAds() {
        AdLogger.logInfo("激励插屏-hasCacheAds");
        for (Map.Entry<String, InterRewardAd> entry : ads.entrySet()) {
            InterRewardAd ad = entry.getValue();
            if (ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public BaseAd getCacheAd() {
        for (Map.Entry<String, InterRewardAd> entry : ads.entrySet()) {
            String key = entry.getKey();
            InterRewardAd ad = entry.getValue();
            if (ad.isReady()) {
                // The map is changed inside the for-each, which works only because the loop ends
                // with the return.
                ads.remove(key);
                AdLogger.logInfo("获取激励插屏缓存并移除队列：" + key + " size " + ads.size());
                return ad;
            }
        }
        return null;
    }

    public void release() {
        // The iterator's remove is used so entries can be dropped while iterating.
        for (Iterator<Map.Entry<String, InterRewardAd>> it = ads.entrySet().iterator();it.hasNext(); ) {
            Map.Entry<String, InterRewardAd> item = it.next();
            InterRewardAd ad = item.getValue();
            ad.destroy();
            it.remove();
        }
        activity = null;
    }

    /**
     * Checks isShown rather than isReady, so an ad that is ready but not yet shown gives false.
     */
    public boolean isLoaded() {
        for (Map.Entry<String, InterRewardAd> entry : ads.entrySet()) {
            InterRewardAd ad = entry.getValue();
            if (ad.isShown()) {
                return true;
            }
        }
        return false;
    }
}
