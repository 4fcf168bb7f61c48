/*
 * Builds one MoPub SdkConfiguration around the given ad unit id and attaches per-network settings,
 * each keyed by an adapter class name, for the Google, Fyber and app adapters. It then starts the
 * SDK with DEBUG or INFO logging, chosen by MopubInitializer.debuggable. The caller's listener
 * goes straight to MoPub.initializeSdk, so that listener is where completion is reported; nothing
 * here waits for it.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.helper;

import android.content.Context;

import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MoPubInitializer
 * @Description: 初始化MoPub广告的工具类
 */

public class MoPubInitializer {

    /**
     * 初始化Mopub广告SDK和各个渠道的SDK
     *
     * @param context  上下文对象
     * @param adUnitId 总的广告位ID
     * @param listener 初始化监听
     */
    public static void initMoPub(Context context, String adUnitId, SdkInitializationListener listener) {
        // 创建总的广告SDK配置
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(adUnitId);

        // 启用谷歌广告
        Map<String, String> gmsConfig = new HashMap<>();
        gmsConfig.put("npa", "1");
        // The Google Play Services adapter receives gmsConfig, which holds a single entry, under
        // its own class name.
        builder.withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration.class.getName(), gmsConfig);
        // 启用FYBER广告
        builder.withAdditionalNetwork(com.fyber.mediation.mopub.FyberAdapterConfiguration.class.getName());
        Map<String, String> fyberOptions = new HashMap<>();
        // Fyber reads its app id from this map; the same class name was also registered as an
        // additional network just above.
        fyberOptions.put("appID", "YOUR_FYBER_APP_ID");
        builder.withMediatedNetworkConfiguration(com.fyber.mediation.mopub.FyberAdapterConfiguration.class.getName(), fyberOptions);
        // 启用应用自带的广告适配器
        builder.withMediatedNetworkConfiguration(com.garvotec.ruby.day.free.daily.AppAdapter.class.getName(), new HashMap<String, String>());
        // The app's own adapter gets an empty settings map and is also added as an additional
        // network, so both Fyber and this adapter are listed by class name twice.
        builder.withAdditionalNetwork(com.garvotec.ruby.day.free.daily.AppAdapter.class.getName());

        // 初始化广告
        MoPub.initializeSdk(context, builder.withLogLevel(MopubInitializer.debuggable ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.INFO).build(), listener);
    }

}
