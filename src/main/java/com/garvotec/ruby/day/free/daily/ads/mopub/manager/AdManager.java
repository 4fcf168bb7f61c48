/*
 * Holds, as a single process-wide instance, three ad pools built in init and drives them. It
 * preloads the pools on staggered main-looper delays, shows a cached rewarded ad or falls back to
 * interstitialAd or a live load, and loads bannerAd on demand, optionally behind
 * AdFrequencyChecker. The load and show entry points first require isAdEnabled. init must run
 * before showRewarded, loadInterstitial or loadBanner, which use the pools without null checks.
 * Separately, it tracks live Activities so it can report which ad network's screen started.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.AdEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.type.AdPrefixes;
import com.garvotec.ruby.day.free.daily.ads.mopub.helper.AdFrequencyChecker;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdUtils;
import com.garvotec.ruby.day.free.daily.ads.mopub.pool.InterRewardPool;
import com.garvotec.ruby.day.free.daily.ads.mopub.pool.CommonInterPool;
import com.garvotec.ruby.day.free.daily.ads.mopub.pool.RewardVideoPool;
import com.garvotec.ruby.day.free.daily.ads.mopub.stats.AdEventStats;
import com.garvotec.ruby.day.free.daily.network.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: AdManager
 * @Description: 广告管理封装类
 */

public class AdManager {

    /**
     * 广告类单例
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Mopub奖励视频广告缓存池
     */
    private RewardVideoPool rewardedAd;

    /**
     * Mopub插屏广告缓存池
     */
    private InterRewardPool interstitialAd;

    /**
     * 备用插屏广告缓存池
     */
    private CommonInterPool bannerAd;

    /**
     * 延迟任务处理器
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 已创建且未销毁的Activity列表
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Private, so the INSTANCE created when the class loads is the only object getInstance hands
     * out.
     */
    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化Mopub相关广告
     *
     * @param activity Activity实例
     */
    public void init(Activity activity) {
        // 初始化Mopub奖励视频广告
        rewardedAd = new RewardVideoPool(activity, Arrays.asList(AdUnitIds.mopubAppIds));
        // 初始化Mopub插屏广告
        interstitialAd = new InterRewardPool(activity, Arrays.asList(AdUnitIds.backupAppIds));
        // 初始化备用插屏广告缓存
        bannerAd = new CommonInterPool(activity, Arrays.asList(AdUnitIds.fallbackAppIds));

        // 初始化预加载几个广告
        preloadAds();

        // Makes init repeatable: EventBus rejects registering the same subscriber twice, so this
        // check keeps a second init from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A game or result dialog that ended without a rewarded ad asks for a frequency-limited
     * interstitial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // The event's contents are ignored and no listener is passed, so no callbacks reach
        // anyone. The load may still be skipped by loadBanner's own checks.
        loadBanner(null);
    }

    /**
     * 预加载视频和插屏广告
     */
    public void preloadAds() {
        // 预加载插屏广告
        preloadInterstitial();

        // 预加载备用插屏广告
        handler.postDelayed(new Runnable() {
            public void run() {
                // Runs on the main looper 4500 ms after the call, after the 1000 ms and 1500 ms
                // preloads. bannerAd is null until init sets it, and in that case nothing is
                // cached.
                if (bannerAd != null) {
                    bannerAd.cacheAds();
                }
            }
        }, 4500);
    }

    /**
     * 预加载插屏广告
     */
    public void preloadInterstitial() {
        // When ads are disabled neither delayed cache is scheduled, and nothing retries until
        // preloadInterstitial is called again.
        if (!isAdEnabled()) {
            return;
        }
        // 预加载Mopub视频广告
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The rewarded pool starts caching at 1000 ms and interstitialAd at 1500 ms, so
                // the two loads do not begin at the same moment.
                if (rewardedAd != null) {
                    rewardedAd.cacheAds();
                }
            }
        }, 1000);

        // 预加载Mopub插屏广告
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.cacheAds();
                }
            }
        }, 1500);
    }

    /**
     * 判断视频广告是否已经准备好了
     *
     * @return true：有缓存好的视频广告，false：没有缓存的视频广告可供显示
     */
    public boolean isRewardedReady() {
        // The order of the checks matters: a disabled SDK or a pool not yet created by init
        // returns false before hasCacheAds is ever called.
        return isAdEnabled() && rewardedAd != null && rewardedAd.hasCacheAds();
    }

    /**
     * 显示MoPub视频或插屏广告
     */
    public void showRewarded(Activity activity, final com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener listener) {
        // With no network, or with ads disabled, the method returns without any callback, so the
        // caller must not wait for one.
        if (!ApiClient.isNetworkAvailable(activity.getApplicationContext())) {
            return;
        }

        if (!isAdEnabled()) {
            return;
        }

        // Wraps the caller's listener, which may be null, and forwards every callback; the show
        // result and the close add their own side effects.
        com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener adListener = new com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(boolean result) {
                if (listener != null) {
                    listener.onAdShown(result);
                }

                // A failed show also shows the ad_error toast through the application context,
                // after the caller has been told.
                if (!result) {
                    Toast.makeText(MoneyApplication.getAppContext(), R.string.ad_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                // After the close is forwarded, preloadInterstitial refills both the rewarded pool
                // and interstitialAd, even when the shown ad came from interstitialAd.
                if (listener != null) {
                    listener.onAdClosed();
                }
                // 关闭视频广告后预加载视频和插屏广告
                preloadInterstitial();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        };

        // Fallback order: a cached rewarded ad first, then a cached ad from interstitialAd, then a
        // live rewarded load. interstitialAd is dereferenced here without a null check, so init
        // must have run.
        if (isRewardedReady()) {
            AdLogger.logInfo("有缓存好的激励视频广告开始显示");
            rewardedAd.getCacheAd().show(adListener);
        } else if (interstitialAd.hasCacheAds()) {
            AdLogger.logInfo("没有缓存激励视频广告，显示激励插屏缓存");
            interstitialAd.getCacheAd().show(adListener);
        } else {
            AdLogger.logInfo("没有缓存发广告，开始加载激励视频广告");
            // This is the only branch that loads an ad on demand, reporting through adListener.
            // interstitialAd is refilled 3000 ms later so that the next call may find a cached
            // fallback.
            rewardedAd.loadAds(adListener);

            // 后台加载插屏广告
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd != null) {
                        interstitialAd.cacheAds();
                    }
                }
            }, 3000);
        }
    }

    /**
     * 延迟加载备用插屏广告
     */
    public void loadInterstitialDelayed() {
        if (!isAdEnabled()) {
            return;
        }

        // bannerAd is checked when the task is posted, not when it runs 1000 ms later on the main
        // looper.
        if (bannerAd != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    bannerAd.cacheAds();
                }
            }, 1000);
        }
    }

    /**
     * 判断是否可以显示备用插屏广告
     *
     * @param isColdStart 为true时广告未准备好也不触发加载
     * @return true是有缓存好的广告，false是没有有效缓存
     */
    public boolean showInterstitialIfReady(boolean isColdStart) {
        // Only reports whether bannerAd holds a cached ad and never shows one. For example,
        // isColdStart false with an empty pool returns false and schedules a cache in 1000 ms,
        // while isColdStart true returns false and loads nothing.
        boolean ready = isAdEnabled() && (bannerAd != null) && bannerAd.hasCacheAds();

        // 如果广告未准备好并且isColdStart为false则加载广告
        if (!ready && !isColdStart) {
            loadInterstitialDelayed();
        }

        return ready;
    }

    /**
     * 加载备用插屏广告
     *
     * @param listener 广告显示监听器
     */
    public void loadInterstitial(final com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener listener) {
        if (!isAdEnabled()) {
            return;
        }

        // The check is on interstitialAd, but the ad loaded below comes from bannerAd; both pools
        // must exist, so init must have run.
        if (interstitialAd.isLoaded()) {
            return;
        }

        // Same forwarding wrapper as in showRewarded but without the failure toast; a close
        // schedules a bannerAd refill 1000 ms later.
        com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener adListener = new com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(boolean result) {
                if (listener != null) {
                    listener.onAdShown(result);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }

                // 预加载备用插屏广告
                loadInterstitialDelayed();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        };

        // 加载备用插屏广告
        bannerAd.loadAd(adListener);
    }

    /**
     * 在未超出广告频率限制时加载备用插屏广告
     *
     * @param listener 广告显示监听器
     */
    public void loadBanner(final com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener listener) {
        // Differs from loadInterstitial only by the frequency check. AdUtils.isAdAllowed is passed
        // as the highPriority flag, so when it is true the high freeze time applies. A limited
        // result returns before any listener is built.
        if (!isAdEnabled()) {
            return;
        }

        // 首先判断是否满足广告频率限制
        if (AdFrequencyChecker.isAdLimited(AdUtils.isAdAllowed())) {
            return;
        }

        // 插屏广告已加载时不再加载
        if (interstitialAd.isLoaded()) {
            return;
        }

        // Identical to loadInterstitial's wrapper: every callback is forwarded if a listener was
        // given, and a close schedules a delayed bannerAd cache.
        com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener adListener = new com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown(boolean result) {
                if (listener != null) {
                    listener.onAdShown(result);
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed() {
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }

                // 预加载备用插屏广告
                loadInterstitialDelayed();
            }

            @Override
            public void onAdCompleted() {
                if (listener != null) {
                    listener.onAdCompleted();
                }
            }
        };

        // 加载备用插屏广告
        bannerAd.loadAd(adListener);
    }

    /**
     * 判断广告是否可用
     */
    public boolean isAdEnabled() {
        // Needs isSdkInitialized true and isReleased false; the show and load entry points all
        // test this first.
        return MopubInitializer.isSdkInitialized() && !MopubInitializer.isReleased();
    }

    /**
     * 销毁所有插屏或视频广告
     */
    public void destroy() {
        // The null checks let destroy run before init has created the pools; the fields keep their
        // references afterwards.
        if (rewardedAd != null) {
            rewardedAd.release();
        }

        if (bannerAd != null) {
            bannerAd.release();
        }

        if (interstitialAd != null) {
            interstitialAd.release();
        }
    }

    /**
     * 注册Activity生命周期监听，记录Activity并统计广告平台
     *
     * @param application 应用实例
     */
    public void registerLifecycle(Application application) {
        // These callbacks arrive on the main thread, so activities is changed and read there,
        // including by getTopActivityName via onActivityStarted.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Activities are added in creation order, so the last element is the most recently
                // created Activity that is still alive.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 统计广告切入点
                String name = activity.getClass().getName();
                AdLogger.logInfo("onActivityStarted：" + name);
                // Only an Activity whose class name begins with one of adNetworkPrefixes triggers
                // a report; break stops at the first match, so each start reports at most once.
                for (int i = 0; i < AdPrefixes.adNetworkPrefixes.length; i++) {
                    if (name.startsWith(AdPrefixes.adNetworkPrefixes[i])) {
                        reportCurrentAdNetwork();
                        break;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing destroyed Activities keeps the list to live ones, so a closed ad screen
                // no longer counts as the top.
                activities.remove(activity);
            }
        });
    }

    /**
     * 根据最后创建的Activity上报当前广告平台
     */
    public void reportCurrentAdNetwork() {
        // The top name comes from the last created live Activity, which may not be the one that
        // just started; an empty list gives an empty string.
        String name = getTopActivityName();
        // Prefixes are tested in this order and the first match wins; a name that matches none
        // reports NONE.
        if (name.startsWith(AdPrefixes.gmsAdsPrefix)) {
            reportAdPlatform("admob");
        } else if (name.startsWith(AdPrefixes.applovinPrefix)) {
            reportAdPlatform("applovin");
        } else if (name.startsWith(AdPrefixes.adColonyPrefix)) {
            reportAdPlatform("adcolony");
        } else if (name.startsWith(AdPrefixes.unity3dPrefix)) {
            reportAdPlatform("unity");
        } else if (name.startsWith(AdPrefixes.vunglePrefix)) {
            reportAdPlatform("vungle");
        } else if (name.startsWith(AdPrefixes.ironSourcePrefix)) {
            reportAdPlatform("ironsource");
        } else if (name.startsWith(AdPrefixes.chartboostPrefix)) {
            reportAdPlatform("chartboost");
        } else if (name.startsWith(AdPrefixes.facebookPrefix)) {
            reportAdPlatform("facebook");
        } else if (name.startsWith(AdPrefixes.tapjoyPrefix)) {
            reportAdPlatform("tapjoy");
        } else if (name.startsWith(AdPrefixes.hyprmxPrefix)) {
            reportAdPlatform("hyprmx");
        } else if (name.startsWith(AdPrefixes.mopubPrefix)) {
            reportAdPlatform("mopub");
        } else if (name.startsWith(AdPrefixes.mintegralPrefix)) {
            reportAdPlatform("mintegral");
        } else if (name.startsWith(AdPrefixes.fyberPrefix)) {
            reportAdPlatform("fyber");
        } else {
            reportAdPlatform("NONE");
        }
    }

    /**
     * 统计广告归因平台
     *
     * @param prefix 广告归因平台
     */
    public void reportAdPlatform(String prefix) {
        AdLogger.logInfo("当前广告平台是：" + prefix);
        // NONE is only logged. Other names are appended with no separator, so "admob" sends the
        // event ad_rv_showadmob.
        if (!"NONE".equals(prefix)) {
            AdEventStats.reportEvent("ad_rv_show" + prefix);
        }
    }

    /**
     * Activity列表中最后一个Activity的类名
     *
     * @return Activity名称
     */
    public String getTopActivityName() {
        // An empty list returns an empty string instead of calling get(-1).
        int size = activities.size();
        if (size == 0) {
            return "";
        }
        return activities.get(size - 1).getClass().getName();
    }
}
