// Stand-in for MoPub's MoPubInterstitial (a remote ad service that is not here): an ad loads, shows and is dismissed.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;

public class MoPubInterstitial {
    private InterstitialAdListener listener;
    private boolean ready;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (MoPub.fail) {
                listener.onInterstitialFailed(this, MoPubErrorCode.NETWORK_NO_FILL);
            } else {
                ready = true;
                listener.onInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * No ad appears here: shown and dismissed are posted at once, while MoPub sends dismissed only
     * when the user closes the ad.
     */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialShown(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
