/*
 * Drives a MoPub rewarded video for one ad unit through the SDK's static MoPubRewardedVideos API.
 * Its single listener receives events for any unit id, so most callbacks compare the id with
 * adUnitId before changing this ad's state. load and loadWithListener register the listener,
 * request the video and start a 30 second timeout on a main-thread handler. A load result cancels
 * that timeout. If the timeout fires first, it sends the listener the same onAdShown(false) call
 * that a load failure sends and then clears the request. A reward is counted once, and only after
 * both the completed and the closed callbacks have arrived, in either order.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.ads.mopub.base.BaseAd;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.stats.AdEventStats;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.AdType;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RewardVideoAd extends BaseAd {
    /**
     * Set once a finished video has been counted, so the second of the completed and closed
     * callbacks does not count it again. A video start, the timeout and destroy all reset it.
     */
    private boolean rewarded;
    /**
     * Set when the timeout has fired. It stops the task from acting twice and is what
     * restartTimeout checks before posting again.
     */
    private boolean timedOut;

    /**
     * Bound to the main looper, so the timeout always runs on the main thread whatever thread
     * called load.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    // Gives up on a load that has not finished within the timeout
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing if a video has arrived by then. That is, if the SDK holds one or
            // loadState is SUCCESS, the pending request is left alone.
            if (!isReady() && !timedOut) {
                AdLogger.logInfo("RewardAd 加载激励视频广告过期：" + adUnitId + " " + getLoadState() + " mLifeListener = " + lifeListener);
                if (lifeListener != null) {
                    lifeListener.onAdShown(false);
                }
                timedOut = true;
                // With showWhenLoaded and the listener cleared, a late load success neither shows
                // the ad nor notifies anyone.
                showWhenLoaded = false;
                rewarded = false;
                lifeListener = null;
            }
        }
    };
    private MoPubRewardedVideoListener rewardListener = new MoPubRewardedVideoListener() {
        // These flags belong to the listener object, which every load of this instance shares, and
        // they are reset when a video of this unit starts.
        private boolean isVideoClosed;
        private boolean isVideoCompleted;

        @Override
        public void onRewardedVideoLoadSuccess(String s) {
            AdLogger.logInfo("RewardAd 激励视频广告请求成功：" + s + " " + getLoadState() + " isShow = " + isShowWhenLoaded());
            handler.removeCallbacks(timeoutTask);
            // Only a result for this unit changes state. For example, a success for another unit
            // id leaves loadState as LOADING.
            if (adUnitId.equals(s)) {
                loadState = LoadState.SUCCESS;
                if (lifeListener != null) {
                    lifeListener.onAdLoaded();
                }
                // For example, when the ad was built with showWhenLoaded true and loaded through
                // loadWithListener, the video is shown right away to that same listener.
                if (isShowWhenLoaded()) {
                    show(lifeListener);
                }
            }

            AdEventStats.reportEvent("ad_rv_fill");
        }

        @Override
        public void onRewardedVideoLoadFailure(String s, MoPubErrorCode errorCode) {
            AdLogger.logInfo("RewardAd 激励视频广告请求失败：" + s + " " + getLoadState() + " mLifeListener = " + lifeListener);
            handler.removeCallbacks(timeoutTask);
            if (adUnitId.equals(s)) {
                loadState = LoadState.FAIL;
                if (lifeListener != null) {
                    lifeListener.onAdShown(false);
                }
                // Dropping the listener means later events for this unit reach no one until a new
                // listener is stored.
                lifeListener = null;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("Failure errorCode ", errorCode + "");
            AdEventStats.reportEventWithParams("ad_rv_fail", params);
        }

        @Override
        public void onRewardedVideoStarted(String s) {
            AdLogger.logInfo("RewardAd 激励视频广告开始显示：" + s);
            if (adUnitId.equals(s)) {
                // A new playback of this unit starts the reward bookkeeping from scratch, so both
                // arrival flags and rewarded are reset.
                isVideoClosed = false;
                isVideoCompleted = false;
                rewarded = false;
            }
            if (adUnitId.equals(s) && lifeListener != null) {
                lifeListener.onAdClicked();
            }
            AdEventStats.reportEvent("ad_rv_show");
        }

        @Override
        public void onRewardedVideoPlaybackError(String s, MoPubErrorCode errorCode) {
            if (adUnitId.equals(s)) {
                AdLogger.logInfo("RewardAd 激励视频广告显示失败：" + s);
                if (lifeListener != null) {
                    lifeListener.onAdCompleted();
                }
            }
        }

        @Override
        public void onRewardedVideoClicked(String s) {
            if (adUnitId.equals(s) && lifeListener != null) {
                lifeListener.onAdFailed();
            }
        }

        @Override
        public void onRewardedVideoClosed(String s) {
            AdLogger.logInfo("RewardAd 激励视频广告关闭：" + s + " isVideoCompleted = " + isVideoCompleted + " isRewarded = " + rewarded
                    + " mLifeListener = " + lifeListener);
            // Traced order: if completed arrives first, it finds closed false and only sends
            // onAdCompleted. This close then sees completed true and rewarded false, so it counts
            // the reward. In the opposite order, the close takes the else branch and the later
            // completed callback counts the reward.
            isVideoClosed = true;
            loadState = LoadState.IDLE;
            if (adUnitId.equals(s) && isVideoCompleted && !rewarded) {
                rewarded = true;

                // Increments the persisted rewarded-video count (for example, a stored 2 becomes
                // 3), saves the time and reports the new total.
                int totalCount = AdPrefs.getRvAdCurrentShowCount() + 1;
                AdPrefs.setRvAdCurrentShowCount(totalCount);
                AdPrefs.setRvAdLastShowTime(System.currentTimeMillis());
                AdEventStats.reportRewardedShow(totalCount);

                if (lifeListener != null) {
                    lifeListener.onAdClosed();
                }
                // The listener is cleared after the single reward notification, so later callbacks
                // for this playback reach no one.
                lifeListener = null;
            } else {
                if (lifeListener != null) {
                    lifeListener.onAdCompleted();
                }
            }
        }

        @Override
        public void onRewardedVideoCompleted(Set<String> set, MoPubReward moPubReward) {
            AdLogger.logInfo("RewardAd onRewardedVideoCompleted "
                    + " isVideoClose = " + isVideoClosed + " isRewarded = " + rewarded + " mLifeListener = " + lifeListener);
            isVideoCompleted = true;
            loadState = LoadState.IDLE;
            // This callback receives a set of ids rather than one, so it does not compare the unit
            // id. It counts the reward when the close has already arrived and nothing has been
            // counted yet.
            if (isVideoClosed && !rewarded) {
                rewarded = true;

                int totalCount = AdPrefs.getRvAdCurrentShowCount() + 1;
                AdPrefs.setRvAdCurrentShowCount(totalCount);
                AdPrefs.setRvAdLastShowTime(System.currentTimeMillis());
                AdEventStats.reportRewardedShow(totalCount);

                if (lifeListener != null) {
                    lifeListener.onAdClosed();
                }
                lifeListener = null;
            } else {
                if (lifeListener != null) {
                    lifeListener.onAdCompleted();
                }
            }
        }
    };

    public RewardVideoAd(String adUnitId) {
        super(adUnitId);
        this.adType = AdType.REWARD_VIDEO;
        this.loadState = LoadState.IDLE;
    }

    public RewardVideoAd(String adUnitId, boolean showWhenLoaded) {
        super(adUnitId, showWhenLoaded);
        this.adType = AdType.REWARD_VIDEO;
        this.loadState = LoadState.IDLE;
    }

    /**
     * Returns early when the id is empty or the SDK already holds a video for this unit. In that
     * case no request or timeout is started and loadState keeps its previous value.
     */
    public void load() {
        if (TextUtils.isEmpty(this.adUnitId)
                || MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            return;
        }

        AdLogger.logInfo("RewardAd 预加载激励视频广告" + adUnitId);
        this.loadState = LoadState.LOADING;

        // The listener is registered before requesting so that the load result reaches this
        // instance's callbacks.
        MoPubRewardedVideos.setRewardedVideoListener(rewardListener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);

        // Removing any pending timeout before posting keeps at most one queued, so a repeated load
        // restarts the full 30 000 ms wait.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30 * 1000);

        AdEventStats.reportEvent("ad_rv_request");
    }

    /**
     * Works like load but stores the listener first, so both the load result and any automatic
     * show use it. On the early return, the listener is not stored.
     */
    public void loadWithListener(AdListener listener) {
        if (TextUtils.isEmpty(this.adUnitId)
                || MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            return;
        }

        AdLogger.logInfo("RewardAd 直接加载激励视频广告：" + adUnitId);
        this.lifeListener = listener;
        this.loadState = LoadState.LOADING;

        MoPubRewardedVideos.setRewardedVideoListener(rewardListener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);

        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 30 * 1000);

        AdEventStats.reportEvent("ad_rv_request");
    }

    @Override
    public void show(AdListener listener) {
        AdLogger.logInfo("RewardAd 显示激励视频广告：" + adUnitId);
        // The listener is stored before the SDK call, so the start, close and completion callbacks
        // reach it.
        this.lifeListener = listener;
        MoPubRewardedVideos.showRewardedVideo(adUnitId);
    }

    public boolean isReady() {
        // Either the SDK holding a video or a SUCCESS state counts as ready. The result and state
        // are logged on every call.
        boolean ready = MoPubRewardedVideos.hasRewardedVideo(adUnitId) || loadState == LoadState.SUCCESS;
        AdLogger.logInfo("RewardAd 是否有激励视频广告：" + ready + " mLoadState = " + loadState);
        return ready;
    }

    /**
     * Clears the listener and flags and cancels the timeout. It does not touch the SDK, loadState
     * or timedOut.
     */
    public void destroy() {
        AdLogger.logInfo("RewardAd 销毁激励视频广告" + adUnitId);
        lifeListener = null;
        handler.removeCallbacks(timeoutTask);
        showWhenLoaded = false;
        rewarded = false;
    }

    public void setAdListener(AdListener listener) {
        AdLogger.logInfo("激励视频广告setAdListener");
        this.lifeListener = listener;
    }

    /**
     * Acts only after the timeout has fired: it clears timedOut and posts the task again for
     * another 30 seconds. The earlier timeout cleared the listener and showWhenLoaded, and both
     * stay cleared unless they are set again.
     */
    public void restartTimeout() {
        if (timedOut) {
            timedOut = false;
            handler.postDelayed(timeoutTask, 30 * 1000);
        }
    }
}
