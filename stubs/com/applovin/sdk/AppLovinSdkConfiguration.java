// Stand-in for AppLovin's AppLovinSdkConfiguration: what start-up hands back.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
