/*
 * Wraps one MoPub interstitial for one ad unit through a load, show and dismiss cycle. load
 * creates a new MoPubInterstitial bound to the activity and the inner callback object. Those
 * callbacks move loadState from LOADING to SUCCESS, FAIL or back to IDLE, forward events to the
 * AdListener stored by show, and report stats. Failure and dismissal both clear the activity, so
 * any later load on the same instance returns early and a new instance is needed.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.stats.AdEventStats;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.AdType;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

public class CommonInterAd extends BaseAd {
    private MoPubInterstitial interstitial;
    private Activity activity;

    public CommonInterAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.adType = AdType.COMMON_INTER;
        this.loadState = LoadState.IDLE;
        this.activity = activity;
    }

    /**
     * Does nothing when the unit id is empty or the activity has been cleared, and in that case
     * loadState keeps its previous value.
     */
    public void load() {
        if (TextUtils.isEmpty(this.adUnitId) || this.activity == null) {
            return;
        }

        AdLogger.logInfo("预加载普通插屏广告：" + adUnitId);
        this.loadState = LoadState.LOADING;

        this.interstitial = new MoPubInterstitial(this.activity, this.adUnitId);
        // The callback object is attached before load so that the loaded or failed result reaches
        // this instance.
        this.interstitial.setInterstitialAdListener(this.listener);
        this.interstitial.load();

        AdEventStats.reportEvent("ad_inter_request");
    }

    @Override
    public void show(AdListener listener) {
        // The listener is stored before showing so that the callbacks raised by the show reach it.
        // If load never ran or the ad was destroyed, only the listener is stored and nothing is
        // displayed.
        AdLogger.logInfo("显示普通插屏广告：" + adUnitId);
        this.lifeListener = listener;

        if (this.interstitial != null) {
            interstitial.show();
        }
    }

    public boolean isReady() {
        // All three conditions must hold: an interstitial object exists, the SDK reports it ready,
        // and the loaded callback has set SUCCESS. A fresh, failed, dismissed or destroyed ad
        // therefore reports false.
        return this.interstitial != null && this.interstitial.isReady() && this.loadState == LoadState.SUCCESS;
    }

    /**
     * Releases the SDK object and drops the listener and activity. After this, load returns early
     * because the activity is null.
     */
    public void destroy() {
        AdLogger.logInfo("销毁普通插屏广告：" + adUnitId);
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        lifeListener = null;
        activity = null;
    }

    /**
     * One callback object is shared by every interstitial this instance creates, and each of its
     * methods writes fields of the enclosing ad.
     */
    private MoPubInterstitial.InterstitialAdListener listener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("普通插屏广告请求成功：" + adUnitId);
            // SUCCESS is set before the listener is notified, so a listener that calls isReady
            // inside onAdLoaded already sees this state.
            loadState = LoadState.SUCCESS;
            if (lifeListener != null) {
                lifeListener.onAdLoaded();
            }
            AdEventStats.reportEvent("ad_inter_fill");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
            AdLogger.logInfo("普通插屏广告请求失败：" + adUnitId + " errorCode = " + moPubErrorCode);
            loadState = LoadState.FAIL;

            if (lifeListener != null) {
                lifeListener.onAdShown(false);
            }

            // With the activity cleared, any later load on this instance returns at its guard.
            lifeListener = null;
            activity = null;

            Map<String, String> params = new HashMap<String, String>();
            params.put("Failure errorCode ", moPubErrorCode + "");
            AdEventStats.reportEventWithParams("ad_inter_fail", params);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("普通插屏广告开始显示：" + adUnitId);
            if (lifeListener != null) {
                lifeListener.onAdClicked();
            }

            // Increments the persisted interstitial show count (for example, a stored 4 becomes 5)
            // and saves the show time. The same total is passed to the stats report.
            int totalCount = AdPrefs.getAdCurrentShowCount() + 1;
            AdPrefs.setAdCurrentShowCount(totalCount);
            AdPrefs.setAdLastShowTime(System.currentTimeMillis());

            AdEventStats.reportEvent("ad_inter_show");
            AdEventStats.reportInterstitialShow(totalCount);
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
            if (lifeListener != null) {
                lifeListener.onAdFailed();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("普通插屏广告关闭：" + adUnitId);
            // Returning to IDLE makes isReady false even before the interstitial field is cleared
            // below.
            loadState = LoadState.IDLE;

            if (lifeListener != null) {
                lifeListener.onAdClosed();
            }
            // The dismissed interstitial is destroyed and its field nulled, so a later show on
            // this instance displays nothing until a new load succeeds.
            if (interstitial != null) {
                AdLogger.logInfo("销毁普通插屏广告：" + adUnitId);
                interstitial.destroy();
                interstitial = null;
            }
            lifeListener = null;
            activity = null;
        }
    };

}
