/*
 * Full-screen dialog showing the cash amount from RewardUtils.scaleByRatio(1.00f). Either the
 * close image or the button dismisses it. It sends a statistics event each time its view is
 * created. Create it with newInstance so that show has a FragmentManager.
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
import com.garvotec.ruby.day.free.daily.databinding.CashPopupBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

public class SecondaryRewardDialog extends BaseDialogFragment<CashPopupBinding> {
    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    /**
     * Stores the FragmentManager on the fragment for show to pass to showSafely.
     */
    public static SecondaryRewardDialog newInstance(FragmentManager fm) {
        SecondaryRewardDialog f = new SecondaryRewardDialog();

        f.setFragmentManager(fm);

        return f;
    }

    public SecondaryRewardDialog show() {
        showSafely(fragmentManager);

        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The amount is computed here rather than passed in, so it matches the figure GuideView
        // displays.
        binding.cashText.setText(MoneyFormatUtils.formatDollarAmount(RewardUtils.scaleByRatio(1.00f)));
        binding.imgClose.setOnClickListener(c -> dismiss());
        binding.btnImage.setOnClickListener(c -> dismiss());

        // This fires on every onViewCreated, including when the view is recreated after a
        // configuration change.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                "1task_download_success");
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero decor padding plus MATCH_PARENT width and height stretch the window to the
            // screen, and the default ColorDrawable leaves its background transparent.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.secondary_reward_dialog;
    }

}
