/*
 * Chooses between a guide view and a task view for the secondary task, and rechecks the choice at
 * initialisation and on every resume. The task view is shown once the cached status marks the
 * download, or once a particular app is installed. On resume, if the guide view recorded a
 * download tap, the flag is cleared and SecondaryTaskHelper may show a reward dialog. Dismissing
 * that dialog adds a cash reward to the task view.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.databinding.GuideTaskBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatus;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.SecondaryTipsDialog;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

public class SecondaryTaskFragment extends BaseFragment<GuideTaskBinding>{


    @Override
    protected void initView(View view) {
        refreshState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
        // The flag is cleared before the prompt, so one setDownloadClicked(true) leads to at most one prompt.
        if (binding.guideView.isDownloadClicked()) {
            binding.guideView.setDownloadClicked(false);
            showDownloadPrompt();
        }
    }

    private void showDownloadPrompt() {
        // The reward is RewardUtils.scaleByRatio(1f) tagged "secondary_download". The runnable
        // runs only if the helper actually shows its dialog and that dialog is dismissed.
        SecondaryTaskHelper.showTipsIfNeeded((AppCompatActivity) getActivity(), ()-> binding.taskView.addCashReward(RewardUtils.scaleByRatio(1f),"secondary_download"));
    }

    private void refreshState() {
        CommonStatus status = CacheStore.loadCommonStatus();
        boolean mini = DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade");
        // displayY is true when the cached slave_down flag is 1 or the named app is installed.
        // Either condition alone switches to the task view.
        boolean displayY = status.getSlaveDown() == 1 || mini;
        binding.guideView.setVisibility(displayY?View.GONE:View.VISIBLE);
        binding.taskView.setVisibility(displayY?View.VISIBLE:View.GONE);
        if(displayY) {
            // The tips flag lives in MMKV and defaults to true. It is cleared before the dialog is
            // shown, so the tips appear once across launches until something sets the flag true
            // again.
            if (SecondaryTaskHelper.isTipsShown()) {
                SecondaryTaskHelper.setTipsShown(false);
                SecondaryTipsDialog.newInstance(getFragmentManager()).show();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.secondary_task_fragment;
    }
}
