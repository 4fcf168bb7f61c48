/*
 * Full-screen dialog that shows a coin amount and a money amount from a SecondaryReward. It hides
 * whichever amount is not positive and logs a statistics event when money is shown. Create it with
 * newInstance, which stores the FragmentManager, then call setReward, then show. A tap on the
 * close image or the background dismisses it.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.MiniRewardBinding;
import com.garvotec.ruby.day.free.daily.network.model.SecondaryReward;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class MiniRewardDialog extends BaseDialogFragment<MiniRewardBinding> {
    private SecondaryReward reward;

    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    /**
     * Must be called before the view is created, because onViewCreated reads the field only once.
     */
    public void setReward(SecondaryReward reward) {
        this.reward = reward;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no reward set, both texts keep their layout defaults and only the dismiss handlers
        // are attached.
        if (reward != null) {
            binding.rewardCoinText.setText(MoneyFormatUtils.formatThousands(reward.getCoin()));
            binding.rewardMoneyText.setText(MoneyFormatUtils.formatDollarAmount(reward.getMoney()));
            // Zero or a negative amount hides its text; for example, coin 500 with money 0 shows
            // only the coin line.
            binding.rewardCoinText.setVisibility(reward.getCoin() > 0 ? View.VISIBLE : View.GONE);
            binding.rewardMoneyText.setVisibility(reward.getMoney() > 0 ? View.VISIBLE : View.GONE);

            if (reward.getMoney() > 0) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                        "golden_mimicoins_dialog_show");
            }
        }

        binding.closeImage.setOnClickListener(c -> dismiss());
        binding.bgImage.setOnClickListener(c -> dismiss());
    }

    public static MiniRewardDialog newInstance(FragmentManager fm) {
        MiniRewardDialog f = new MiniRewardDialog();

        f.setFragmentManager(fm);

        return f;
    }

    /**
     * Uses the FragmentManager given to newInstance and returns this so the call can be chained.
     */
    public MiniRewardDialog show() {
        showSafely(fragmentManager);

        return this;
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT both ways plus zero decor padding make the window cover the screen; the
            // default ColorDrawable is transparent, so only the layout shows.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.mini_reward_dialog;
    }
}
