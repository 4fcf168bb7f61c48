/*
 * Decides whether ads are allowed from cached coin and money totals, and runs an action from a
 * network dialog's callback.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.log;

import android.support.v7.app.AppCompatActivity;

import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.model.CacheStore;

public class AdUtils {

  /**
   * 是否允许广告： 金币总数大于 6M || 金额总数 > 6 * 奖励倍数
   */
  public static boolean isAdAllowed() {
    long coinLimit = 6000000; // 6M
    float cashLimit = 6.0F;
    // Either condition alone is enough; with a reward multiple of 2, money must exceed 12.0, while
    // coins must exceed 6,000,000 whatever the multiple.
    return CacheStore.getTotalCoinValue() > coinLimit || CacheStore.getTotalMoneyValue() > CacheStore.getDollarRewardMultiple() * cashLimit;
  }

  public static void showDialogThen(final Runnable runnable, AppCompatActivity activity) {
    CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(activity.getSupportFragmentManager());
    dialog.setCallback(() -> {
      // A null runnable still shows the dialog; its callback then does nothing.
      if (runnable != null) {
        runnable.run();
      }
    });
    dialog.showNow();
  }

}
