/*
 * Decides whether another ad may show, using the stored show count and last show time. Nothing is
 * limited before the first show, and a new day resets the count. Within the same day, either too
 * many shows or too short a gap since the last show blocks the ad, and each reason is logged.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.helper;

import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdPrefs;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.DateUtils;

/**
 * 广告频率检查工具类
 */

public class AdFrequencyChecker {

    /**
     * 判断是否满足广告展示条件，并进行结果返回，如果不满足展示条件会有日志提示
     *
     * @return true表示广告受限不能展示
     */
    public static boolean isAdLimited(boolean highPriority) {
        int showCount = AdPrefs.getAdCurrentShowCount();
        long lastShowTime = AdPrefs.getAdLastShowTime();

        if (showCount == 0) {
            AdLogger.logDebug("未显示过广告不进行判断处理");
            return false;
        }

        // 判断是否为一天使用时间
        boolean isSameDayFlag = DateUtils.isSameDay(lastShowTime, System.currentTimeMillis());
        if (isSameDayFlag) {
            // The comparison is strictly greater: with a limit of 5, a count of 5 still passes and
            // a count of 6 blocks.
            boolean countLimit = showCount > AdPrefs.getAdCountLimit();
            // 判断插屏广告冻结时间
            long lastTime = System.currentTimeMillis() - lastShowTime;
            // Freeze times are stored in seconds. For example, a 30 s freeze with the last show 20
            // s ago gives 20000 < 30000, so the ad is blocked; highPriority picks the high freeze
            // value.
            boolean timeLimit = highPriority ?
                    (lastTime < (AdPrefs.getAdFreezeTimeHigh() * 1000)) :
                    (lastTime < (AdPrefs.getAdFreezeTimeNew() * 1000));

            if (timeLimit) {
                AdLogger.logDebug("未满足广告冻结时间限制");
            }

            if (countLimit) {
                AdLogger.logDebug("超过当天插屏广告显示次数上限");
            }

            if (countLimit || timeLimit) {
                return true;
            }
        } else {
            // On a new day only the count is reset and false is returned; the freeze gap is not
            // checked in this branch.
            AdPrefs.setAdCurrentShowCount(0);
            AdLogger.logDebug("超过一天使用时间，广告展示次数清零");
        }

        return false;
    }

}
