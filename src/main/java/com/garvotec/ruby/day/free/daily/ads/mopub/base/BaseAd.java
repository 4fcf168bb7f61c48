/*
 * Holds the state that the ad wrappers share: the ad unit id, the ad type, the load state, the
 * listener for the current show, and a flag that subclasses may read to show the ad as soon as it
 * loads. Each subclass sets adType and loadState in its constructor and implements show.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.base;

import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.AdType;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.LoadState;

public abstract class BaseAd {
    protected String adUnitId;
    protected AdType adType;
    protected LoadState loadState;
    protected boolean showWhenLoaded;
    protected AdListener lifeListener;

    /**
     * Defaults showWhenLoaded to false, so the ad waits for an explicit show call.
     */
    public BaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.showWhenLoaded = false;
    }

    public BaseAd(String adUnitId, boolean showWhenLoaded) {
        this.adUnitId = adUnitId;
        this.showWhenLoaded = showWhenLoaded;
    }

    public abstract void show(AdListener listener);

    public LoadState getLoadState() {
        return this.loadState;
    }

    public boolean isShowWhenLoaded() {
        return this.showWhenLoaded;
    }

    public void setShowWhenLoaded(boolean showWhenLoaded) {
        this.showWhenLoaded = showWhenLoaded;
    }

    public AdListener getLifeListener() {
        return this.lifeListener;
    }
}
