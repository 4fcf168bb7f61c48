/*
 * Keeps at most one interstitial ad per configured key for the activity. cacheAds creates and
 * loads an ad for each key that has none, and replaces one whose state is FAIL or IDLE. getCacheAd
 * hands out a ready ad and removes it from the map, so the next cacheAds call loads a new ad for
 * that key. loadAd shows such an ad, and release destroys every cached ad and clears the activity.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.pool;

import android.app.Activity;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.impl.CommonInterAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommonInterPool extends AdPool {

    /**
     * Keys are read again on each cacheAds call, and a key listed twice still maps to one map
     * entry.
     */
    private List<String> keys;

    private Map<String, CommonInterAd> ads;

    public CommonInterPool(Activity activity, List<String> keys) {
        super(activity);
        this.keys = keys;
        this.ads = new HashMap<>();
    }

    public void cacheAds() {
        // Once the initializer reports it is released, no new ads are created or loaded.
        if (MopubInitializer.isReleased()) {
            return;
        }
        // 缓存新添加的广告
        for (String key : keys) {
            if (!ads.containsKey(key)) {
                CommonInterAd ad = new CommonInterAd(activity, key);
                ad.load();
                ads.put(key, ad);
            } else {
                CommonInterAd ad = ads.get(key);
                // LOADING and SUCCESS ads are left in place, so a pending or ready ad is not
                // reloaded.
                if (ad.getLoadState() == LoadState.FAIL
                        || ad.getLoadState() == LoadState.IDLE) {
                    ads.remove(key);
                    ad = new CommonInterAd(activity, key);
                    ad.load();
                    ads.put(key, ad);
                }
            }
        }
    }

    public boolean hasCacheAds() {
        for (Map.Entry<String, CommonInterAd> entry : ads.entrySet()) {
            CommonInterAd ad = entry.getValue();
            if (ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public BaseAd getCacheAd() {
        // HashMap iteration order decides which ready ad is returned, not the order of keys.
        for (Map.Entry<String, CommonInterAd> entry : ads.entrySet()) {
            String key = entry.getKey();
            CommonInterAd ad = entry.getValue();
            if (ad.isReady()) {
                // Removing during the for-each is only safe because the method returns right
                // after.
                ads.remove(key);
                return ad;
            }
        }
        return null;
    }

    /**
     * If no ad is ready, nothing is shown and the listener is never called.
     */
    public void loadAd(final AdListener listener) {
        BaseAd ad = getCacheAd();
        if (ad != null) {
            ad.show(listener);
        }
    }

    public void release() {
        // Entries are removed through the iterator so the map can shrink while it is walked.
        for (Iterator<Map.Entry<String, CommonInterAd>> it = ads.entrySet().iterator();it.hasNext(); ) {
            Map.Entry<String, CommonInterAd> item = it.next();
            CommonInterAd ad = item.getValue();
            ad.destroy();
            it.remove();
        }
        activity = null;
    }

}
