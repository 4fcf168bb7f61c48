// Stand-in for MoPub's MoPubErrorCode: why an ad failed to load or play.
package com.mopub.mobileads;

public enum MoPubErrorCode { NETWORK_NO_FILL, VIDEO_NOT_AVAILABLE }
