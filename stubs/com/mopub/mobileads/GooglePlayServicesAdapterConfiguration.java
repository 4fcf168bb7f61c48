// Stand-in for MoPub's AdMob adapter configuration: only its class name is handed to MoPub.
package com.mopub.mobileads;

public class GooglePlayServicesAdapterConfiguration {
}
