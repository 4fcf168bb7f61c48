/*
 * Handles a download-promotion offer. fetchPromotion caches the first promotion the server returns
 * in CacheStore. shouldShowPromotion decides whether to show the entry point, and
 * showPromotionReward pays a reward once the promoted package is installed. Both share the same
 * gates: a cached promotion, the cached promotion switch, and a total balance below eight times
 * the dollar reward multiple. They differ only in whether the package must be absent or present. A
 * boolean in the default MMKV store records that the reward was shown; syncPromotionFlag and
 * setPromotionRewardShown write it, and showPromotionReward reads it.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatus;
import com.garvotec.ruby.day.free.daily.network.model.PromotionModel;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalPrefs;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyResultDialog;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 推荐下载奖励工具类
 */
public class PromotionUtils {

    public static void syncPromotionFlag() {
        // The reward is marked shown only when the balance is exactly zero and the package is
        // already installed; in every other case the stored flag is left as it is and never
        // cleared here.
        boolean isDollarZero = CacheStore.getTotalMoneyValue() == 0;

        PromotionModel promotion = CacheStore.loadPromotion();

        if (promotion == null) {
            return;
        }

        boolean installed = DensityUtils.isAppInstalled(promotion.getPkgName());
        if (isDollarZero && installed) {
            setPromotionRewardShown(true);
        }
    }

    /**
     * 获取下载推广数据列表
     */
    public static void fetchPromotion() {

        boolean isNotOrganic =StatisticalPrefs.isNatEnabled(MoneyApplication.getAppContext());

        Map<String, Object> params = new HashMap<>();
        params.put("app_name", "merryruby");
        // organic is sent as 1 when isNatEnabled returns false and as 0 when it returns true.
        params.put("organic", isNotOrganic ? 0 : 1);

        // 获取下载推广数据任务
        ApiClient.getInstance().getApiService().getPromotion(params)
                .observeOn(AndroidSchedulers.mainThread())            // 主线程中执行
                .subscribeOn(Schedulers.io())       // io线程中执行
                .subscribe(response -> {
                    // Only a 200 code with a non-empty list replaces the cache, and only its first
                    // element is kept; other codes and errors, which the empty handler swallows,
                    // leave any earlier cached promotion in place.
                    if (response != null && response.getCode() == 200 && response.getDatas() != null && !response.getDatas().isEmpty()) {
                        CacheStore.savePromotion(response.getDatas().get(0));
                    }
                }, throwable -> {});
    }

    /**
     * 是否显示下载推荐入口
     *
     * @return true 显示入口
     */
    public static boolean shouldShowPromotion() {
        PromotionModel promotion = getCurrentPromotion();
        if (promotion == null) {
            return false;
        }

        // 是否开启下载推荐
        if (!CacheStore.loadCommonStatus().getPromotion()) {
            return false;
        }

        // 金额是否已达上限
        if (CacheStore.getTotalMoneyValue() >= RewardUtils.scaleByRatio(8)) {
            // The cap scales with the reward multiple: with a multiple of 2 a balance of 16 or
            // more hides the entry.
            return false;
        }

        // The entry is offered only while the package is missing; once it is installed,
        // showPromotionReward handles the reward instead.
        boolean installed = DensityUtils.isAppInstalled(promotion.getPkgName());
        return !installed;
    }

    /**
     * 设置是否显示过下载推荐的红包
     *
     * @param showed true --- 已经展示过
     */
    public static void setPromotionRewardShown(boolean showed) {
        // isPromotionRewardShown reads the same key, with a default of false.
        MMKV.defaultMMKV().putBoolean("KEY_PROMOTION_REWARD_SHOWED", showed);
    }

    /**
     * 是否展示过下载推荐红包
     */
    private static boolean isPromotionRewardShown() {
        return MMKV.defaultMMKV().getBoolean("KEY_PROMOTION_REWARD_SHOWED", false);
    }

    /**
     * 获取下载推荐的包
     */
    public static PromotionModel getCurrentPromotion() {
        return CacheStore.loadPromotion();
    }

    /**
     * 获取推荐下载的金额
     */
    public static float getPromotionRewardAmount(){
        // Half of the reward multiple, so a multiple of 2 offers 1.
        return RewardUtils.scaleByRatio(0.5f);
    }

    /**
     * Fb登录上报
     */
    public static void markFbLoggedIn() {
        // The cached status is changed before the upload and stays changed even if the request
        // fails, because both result handlers are empty.
        CommonStatus commonStatus= CacheStore.loadCommonStatus();
        commonStatus.setPromotion(1);
        CacheStore.saveCommonStatus(commonStatus);

        Map<String, Object> params = new HashMap<>();
        params.put("fb_login", 1);

        // 上传Fb登录
        com.garvotec.ruby.day.free.daily.ui.login.ApiClient.getService().putCommonStatus(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonModeResponseResponse -> {}, throwable -> {});
    }

    /**
     * 展示下载推荐红包
     */
    public static void showPromotionReward(AppCompatActivity activity, Runnable onSuccess, Runnable onComplete) {
        PromotionModel promotion = getCurrentPromotion();
        if (promotion == null) {
            return;
        }

        // 判断开关是否关闭
        if (!CacheStore.loadCommonStatus().getPromotion()) {
            return;
        }

        // 金额是否已达上限
        if (CacheStore.getTotalMoneyValue() >= RewardUtils.scaleByRatio(8)) {
            return;
        }

        boolean installed = DensityUtils.isAppInstalled(promotion.getPkgName());
        if (!installed) {
            return;
        }

        // If the reward was already shown, only the login mark is sent and no dialog appears; this
        // method never writes the shown flag itself.
        if (isPromotionRewardShown()) {
            markFbLoggedIn();
            return;
        }

        markFbLoggedIn();

        // 展示红包 弹窗
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "gaga_download_success");
        MoneyResultDialog rewardDialog = MoneyResultDialog.newInstance(activity.getSupportFragmentManager(), getPromotionRewardAmount(), "promotion");
        rewardDialog.setSendDismissEvent(false);
        rewardDialog.setHintText(ResourceUtils.getString(R.string.promotion_reward_desc));
        // onSuccess runs only when isRewardCollected returns true.
        rewardDialog.setCallback(() -> {
            if (rewardDialog.isRewardCollected()) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        });
        // onComplete runs before the dialog appears, not when it closes, while onSuccess waits for
        // the dialog's callback.
        if (onComplete != null) {
            onComplete.run();
        }
        rewardDialog.showDialog();
    }
}
