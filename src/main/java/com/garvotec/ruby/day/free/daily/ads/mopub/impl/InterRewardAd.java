/*
 * Wraps one MoPub interstitial for the reward-style ad type, with the same load, show and dismiss
 * cycle as the plain interstitial wrapper and two additions. When showWhenLoaded is set, the
 * loaded callback shows the ad at once with whatever listener is already stored. A shown flag
 * records that a show was requested or started, and only dismissal or destroy clears it. Failure
 * and dismissal clear the activity, so a later load on the same instance returns early.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.stats.AdEventStats;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.AdType;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

public class InterRewardAd extends BaseAd {
    private MoPubInterstitial interstitial;
    private Activity activity;
    /**
     * Becomes true when show is called or the shown callback arrives, and false on dismissal or
     * destroy. A load failure leaves it unchanged. isShown exposes it.
     */
    private boolean shown;

    public InterRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.adType = AdType.INTER_REWARD_VIDEO;
        this.loadState = LoadState.IDLE;

        this.activity = activity;
    }

    public void load() {
        // Returns without loading when the unit id is empty or the activity has been cleared.
        // loadState keeps its previous value.
        if (TextUtils.isEmpty(this.adUnitId) || this.activity == null) {
            return;
        }

        AdLogger.logInfo("预加载激励插屏广告：" + adUnitId);
        this.loadState = LoadState.LOADING;

        this.interstitial = new MoPubInterstitial(this.activity, this.adUnitId);
        // The callback object is attached before loading so the result updates this instance's
        // state.
        this.interstitial.setInterstitialAdListener(this.listener);
        this.interstitial.load();

        AdEventStats.reportEvent("ad_interinstead_request");
    }

    @Override
    public void show(AdListener listener) {
        AdLogger.logInfo("显示激励插屏广告：" + adUnitId);
        this.lifeListener = listener;
        // The flag is set before the SDK call, so isShown returns true even if no interstitial
        // exists and nothing is displayed.
        this.shown = true;

        if (this.interstitial != null) {
            this.interstitial.show();
        }
    }

    public boolean isReady() {
        // Needs an interstitial object, the SDK's ready flag and SUCCESS together. The result is
        // logged on every call.
        boolean ready = this.interstitial != null && this.interstitial.isReady() && this.loadState == LoadState.SUCCESS;
        AdLogger.logInfo("是否有激励插屏广告：" + ready);
        return ready;
    }

    public void destroy() {
        AdLogger.logInfo("销毁激励插屏广告：" + adUnitId);
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        lifeListener = null;
        activity = null;
        shown = false;
    }

    private MoPubInterstitial.InterstitialAdListener listener = new MoPubInterstitial.InterstitialAdListener() {

        @Override
        public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("激励插屏广告请求成功：" + adUnitId + " isShow " + isShowWhenLoaded() + " mLifeListener = " + lifeListener);
            // SUCCESS is set before the automatic show below, so the ad counts as ready while show
            // runs.
            loadState = LoadState.SUCCESS;
            if (lifeListener != null) {
                lifeListener.onAdLoaded();
            }
            // Automatic show passes the listener already stored. In this class only an earlier
            // show call stores one, so without such a call show receives null.
            if (isShowWhenLoaded()) {
                show(lifeListener);
            }
            AdEventStats.reportEvent("ad_interinstead_fill");
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
            AdLogger.logInfo("激励插屏广告请求失败：" + adUnitId + " errorCode = " + moPubErrorCode);
            loadState = LoadState.FAIL;
            if (lifeListener != null) {
                lifeListener.onAdShown(false);
            }
            // Failure drops the listener and activity but keeps the shown flag, so isShown still
            // reflects an earlier show request.
            lifeListener = null;
            activity = null;

            Map<String, String> params = new HashMap<String, String>();
            params.put("Failure errorCode ", moPubErrorCode + "");
            AdEventStats.reportEventWithParams("ad_interinstead_fail", params);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("激励插屏广告开始显示：" + adUnitId);
            if (lifeListener != null) {
                lifeListener.onAdClicked();
            }
            shown = true;
            AdEventStats.reportEvent("ad_interinstead_show");
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
            if (lifeListener != null) {
                lifeListener.onAdFailed();
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
            AdLogger.logInfo("激励插屏广告关闭：" + adUnitId);
            // IDLE makes isReady false for the rest of this dismissal, until a new load succeeds.
            loadState = LoadState.IDLE;

            if (lifeListener != null) {
                lifeListener.onAdClosed();
            }
            // Destroys the finished interstitial, so a later show displays nothing until a new
            // load succeeds.
            if (interstitial != null) {
                AdLogger.logInfo("销毁激励插屏广告：" + adUnitId);
                interstitial.destroy();
                interstitial = null;
            }
            // Clearing these three fields ends the cycle. Together with the cleared activity, the
            // instance cannot load again.
            shown = false;
            lifeListener = null;
            activity = null;
        }
    };

    public boolean isShown() {
        return shown;
    }
}
