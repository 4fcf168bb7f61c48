/*
 * Starts the AppLovin SDK from an Activity and logs the configuration it returns once
 * initialization finishes; the caller gets no result back.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.helper;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;

/**
 * @ClassName: AppLovinInitializer
 * @Description: 初始化AppLovin广告SDK的工具类
 */

public class AppLovinInitializer {

    /**
     * 初始化AppLovin广告SDK
     *
     * @param activity Activity实例
     */
    public static void initAppLovin(Activity activity) {
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                // This callback is the only place here that learns initialization has finished.
                AdLogger.logInfo("初始化AppLovin广告SDK完成: " + configuration.toString());
            }
        });
    }
}
