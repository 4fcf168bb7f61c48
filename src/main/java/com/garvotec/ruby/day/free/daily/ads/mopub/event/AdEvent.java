package com.garvotec.ruby.day.free.daily.ads.mopub.event;

/**
 * Posted when a game or result dialog ends without a rewarded ad; AdManager answers every event of
 * this type, subclasses included, with a frequency-limited interstitial.
 */
public class AdEvent {
}
