// Stand-in for MoPub's rewarded videos (a remote ad service that is not here): a video loads, plays to its end and closes.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    private interface Callback {
        void call(MoPubRewardedVideoListener listener);
    }

    /** Delivers on the main looper to the listener set at that time, as the one global listener is. */
    private static void post(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                callback.call(listener);
            }
        });
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        if (MoPub.fail) {
            post(l -> l.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NETWORK_NO_FILL));
            return;
        }
        loaded.add(adUnitId);
        post(l -> l.onRewardedVideoLoadSuccess(adUnitId));
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /** A loaded video starts, plays to its end and is closed; one that is not loaded fails to play. */
    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            post(l -> l.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE));
            return;
        }
        post(l -> l.onRewardedVideoStarted(adUnitId));
        post(l -> l.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward()));
        post(l -> l.onRewardedVideoClosed(adUnitId));
    }
}
