package com.garvotec.ruby.day.free.daily.ads.mopub.listener;

/**
 * @ClassName: AdListener
 * @Description: 广告显示不同阶段的监听器
 */

public interface AdListener {

    /**
     * 广告加载完成
     */
    void onAdLoaded();

    /**
     * 广告显示结果反馈
     *
     * @param result false是广告显示失败，true是广告显示成功
     */
    void onAdShown(boolean result);

    /**
     * 广告被点击
     */
    void onAdClicked();

    /**
     * 广告加载失败
     */
    void onAdFailed();

    /**
     * 广告被关闭了
     */
    void onAdClosed();

    /**
     * 奖励视频广告播放完成
     */
    void onAdCompleted();
}
