/*
 * Text comes from setData values that must be set before the view is created. Tapping the bottom
 * view closes the dialog with reviveChosen still false; tapping the background asks AdManager for
 * a rewarded video. Only onAdClosed sets reviveChosen, so a caller can read isReviveChosen once
 * the dialog is gone to tell a revive from giving up.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding3;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

/**
 * Offered when a thrown knife hits a stuck one: watch a rewarded video to go on with the level,
 * or give up the run.
 */
public class AdDialog extends BaseDialogFragment<RewardDialogBinding3> {
    private int hits;
    private int level;
    private float money;
    private boolean reviveChosen;

    public static AdDialog newInstance(FragmentManager manager) {
        AdDialog dialog = new AdDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    public void setData(int hits, int level, float money) {
        this.hits = hits;
        this.level = level;
        this.money = money;
    }

    /** True once the video was watched to its close. */
    public boolean isReviveChosen() {
        return reviveChosen;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_knife_revive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // level is 0-based, so stored level 2 is shown as level 3.
        binding.rewardText.setText(getString(R.string.knife_revive_content, level + 1, hits, MoneyFormatUtils.formatDollarAmount(money)));
        binding.viewBottom.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.viewBg.setOnClickListener(v -> watchVideo());
    }

    private void watchVideo() {
        // Disabled before the request so more taps can't start a second video; it comes back on
        // when the ad fails or onAdShown reports false.
        binding.viewBg.setEnabled(false);
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShown(boolean result) {
                // A result of false means no video played, so the button is enabled again for a
                // retry.
                binding.viewBg.setEnabled(!result);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed() {
                binding.viewBg.setEnabled(true);
            }

            @Override
            public void onAdClosed() {
                // Set before the dismiss, so the flag is already true by the time the dismissal is
                // handled.
                reviveChosen = true;
                dismissAllowingStateLoss();
            }

            @Override
            public void onAdCompleted() {
            }
        });
    }
}
