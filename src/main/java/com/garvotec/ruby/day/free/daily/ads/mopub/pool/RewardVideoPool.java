/*
 * Keeps at most one rewarded-video ad per configured key and logs each step. cacheAds preloads ads
 * the same way as the other pools, but it has no initializer check. loadAds serves an immediate
 * show request: an ad still loading is told to show when it finishes and gets the caller's
 * listener, and any other ad is destroyed and replaced by a new one loaded with that listener.
 * getCacheAd hands out a ready ad and removes it from the map. release destroys every ad and also
 * clears the global MoPub rewarded-video listener.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.pool;

import android.app.Activity;

import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.impl.RewardVideoAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RewardVideoPool extends AdPool {

    private List<String> keys;

    private Map<String, RewardVideoAd> ads;



    public RewardVideoPool(Activity activity, List<String> keys) {
        super(activity);
        this.keys = keys;
        this.ads = new HashMap<>();
    }

    public void cacheAds() {

        AdLogger.logInfo("cacheAds 激励视频缓存池大小：" + ads.size());

        for (String key : keys) {
            if (!ads.containsKey(key)) {
                AdLogger.logInfo("添加到激励视频缓存池缓存：" + key);
                // Unlike the interstitial pools, the ad is built from the key alone, without the
                // activity.
                RewardVideoAd ad = new RewardVideoAd(key);
                ad.load();
                ads.put(key, ad);
            } else {
                RewardVideoAd ad = ads.get(key);
                // A FAIL or IDLE ad is swapped for a new one; LOADING and SUCCESS ads are kept.
                if (ad.getLoadState() == LoadState.FAIL
                        || ad.getLoadState() == LoadState.IDLE) {
                    AdLogger.logInfo("从激励视频缓存池移除重新缓存：" + key);
                    ads.remove(key);
                    ad = new RewardVideoAd(key);
                    ad.load();
                    ads.put(key, ad);
                }
            }
        }
    }

    public boolean hasCacheAds() {
        AdLogger.logInfo("hasCacheAds 激励视频缓存池大小：" + ads.size());
        for (Map.Entry<String, RewardVideoAd> entry : ads.entrySet()) {
            RewardVideoAd ad = entry.getValue();
            if (ad.isReady()) {
                return true;
            }
        }
        return false;
    }

    public BaseAd getCacheAd() {
        AdLogger.logInfo("getCacheAd 激励视频缓存池大小：" + ads.size());
        for (Map.Entry<String, RewardVideoAd> entry : ads.entrySet()) {
            String key = entry.getKey();
            RewardVideoAd ad = entry.getValue();
            if (ad.isReady()) {
                ads.remove(key);
                AdLogger.logInfo("获取激励视频缓存并移除队列：" + key + " size " + ads.size());
                return ad;
            }
        }
        return null;
    }

    public void loadAds(final AdListener listener) {

        AdLogger.logInfo("loadAds 激励视频缓存池大小：" + ads.size());

        // Each key is handled, so with two keys the same listener is attached to two ads.
        for (String key : keys) {
            RewardVideoAd ad = ads.get(key);
            if (ad != null && ad.getLoadState() == LoadState.LOADING) {
                // An ad still loading is reused: show it as soon as it finishes.
                AdLogger.logInfo("从缓存池获取激励视频广告并设置监听：" + key);
                if (ad.getLifeListener() != null) {
                    ad.getLifeListener().onAdShown(true);
                }
                // The timeout is restarted because the caller is now waiting on this load.
                ad.restartTimeout();
                ad.setShowWhenLoaded(true);
                ad.setAdListener(listener);
            } else {
                AdLogger.logInfo("直接重新加载激励视存广告：" + key);
                // A SUCCESS ad also reaches this branch, so a ready ad is destroyed and loaded
                // again.
                if (ad != null) {
                    ad.destroy();
                }
                ads.remove(key);
                // The second argument marks the new ad for the show-when-loaded path used by the
                // listener.
                ad = new RewardVideoAd(key, true);
                ad.loadWithListener(listener);
                ads.put(key, ad);
            }
        }
    }

    public void release() {
        AdLogger.logInfo("释放激励视存广告");
        for (Iterator<Map.Entry<String, RewardVideoAd>> it = ads.entrySet().iterator();it.hasNext(); ) {
            Map.Entry<String, RewardVideoAd> item = it.next();
            RewardVideoAd ad = item.getValue();
            ad.destroy();
            it.remove();
        }
        // Clearing the shared SDK listener stops callbacks from reaching ads that were just
        // destroyed.
        MoPubRewardedVideos.setRewardedVideoListener(null);
        activity = null;
    }
}
