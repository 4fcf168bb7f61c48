/*
 * Chooses which daily check-in dialog to show, based on the DailyRecord history in CacheStore, and
 * may clear that history first. The last record's dailyStartTime is compared with the current time
 * from DateUtils.fromMillis. A gap of more than two days, or a finished seven-record cycle, resets
 * the history and shows DailyRewardDialog. A gap of more than one day and at most two days shows
 * MissedRewardDialog. Any other case, including empty or null history, shows DailyRewardDialog.
 * For example, a gap of 172800000 ms exactly (two days) still counts as missed, while 3 days
 * clears the history.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

import android.support.v4.app.FragmentManager;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyRecord;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;

import java.util.ArrayList;

/**
 * Claim 调用
 */
public class ClaimDialogLauncher {
    /**
     * 签到
     */
    public static void showClaimDialog(FragmentManager fragmentManager, BaseDialogFragment.DismissListener dismissListener) {
        long todayStartTime = DateUtils.fromMillis(TimeManager.getInstance().getCurrentTimeMillis()).getTime();

        boolean displayMissReward = false;
        ArrayList<DailyRecord> dailyRewardData = CacheStore.getDailyRewardData();
        if (dailyRewardData != null && dailyRewardData.size() > 0) {
            // A full cycle means exactly seven records and a current time later than the seventh
            // record's time. That case starts a new empty cycle.
            if (dailyRewardData.size() == 7
                    && todayStartTime > dailyRewardData.get(6).dailyStartTime) {//一个周期
                CacheStore.saveDailyRewardData(new ArrayList<DailyRecord>());
            } else {
                long latestRewardTime = dailyRewardData.get(dailyRewardData.size() - 1).dailyStartTime;
                long todayDiff = DateUtils.fromMillis(TimeManager.getInstance().getCurrentTimeMillis()).getTime() - latestRewardTime;//相差
                // 172800000 ms is 48 hours and 86400000 ms is 24 hours. A gap of exactly 24 hours
                // falls through and shows the normal dialog.
                if (todayDiff > 172800000L) {//跳过两天
                    CacheStore.saveDailyRewardData(new ArrayList<DailyRecord>());
                } else if (todayDiff > 86400000L) {
                    //已错过
                    displayMissReward = true;
                }
            }
        }
        // Both dialogs receive the same dismiss listener, so the caller is notified whichever one
        // is shown.
        if (displayMissReward) {
            MissedRewardDialog.newInstance(fragmentManager).setDismissListener(dismissListener).showDialog();
        } else {
            DailyRewardDialog.newInstance(fragmentManager).setDismissListener(dismissListener).showDialog();
        }
    }

}
