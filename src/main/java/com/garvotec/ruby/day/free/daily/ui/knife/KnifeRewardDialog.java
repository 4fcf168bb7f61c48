/*
 * setResult fills coins, cash and level before the dialog is shown, and onViewCreated builds the
 * text from them once. Tapping the background only closes the dialog, while the bottom view first
 * sets restartRequested. After dismissal a caller can read getCoins, getMoney and
 * isRestartRequested to collect the prize and decide on a new run.
 */
package com.garvotec.ruby.day.free.daily.ui.knife;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding3;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

/**
 * The settlement of a knife run: the coins and cash won, collected on close, and a button to
 * play again.
 */
public class KnifeRewardDialog extends AdRewardDialog<RewardDialogBinding3> {
    private int coins;
    private float money;
    private int level;
    private boolean restartRequested;

    public static KnifeRewardDialog newInstance(FragmentManager manager) {
        KnifeRewardDialog dialog = new KnifeRewardDialog();
        dialog.setFragmentManager(manager);
        return dialog;
    }

    /**
     * Must be called before the view is created; later calls change the getters but not the text
     * already shown.
     */
    public void setResult(int coins, float money, int level) {
        this.coins = coins;
        this.money = money;
        this.level = level;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_knife_reward;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // level is 0-based, so level 0 is shown as 1; coins get thousands grouping and money is
        // formatted as dollars.
        binding.rewardText.setText(getString(R.string.knife_reward_content, level + 1, MoneyFormatUtils.formatThousands(coins), MoneyFormatUtils.formatDollarAmount(money)));
        binding.viewBg.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.viewBottom.setOnClickListener(v -> {
            // Set before the dismiss, so the request is already recorded when the dismissal is
            // handled.
            restartRequested = true;
            dismissAllowingStateLoss();
        });
    }

    /** The cash won. */
    public float getMoney() {
        return money;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isRestartRequested() {
        return restartRequested;
    }
}
