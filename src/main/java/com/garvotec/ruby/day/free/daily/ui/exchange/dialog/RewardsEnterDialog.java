/*
 * Shows a full-screen dialog announcing a coin amount, with confirm and close buttons. newInstance
 * puts the coin count into the fragment arguments, so it is restored with the fragment.
 * onViewCreated sizes the window, formats the count with thousands separators into two text views,
 * and wires the buttons. Confirm dismisses and then calls the optional listener; close only
 * dismisses.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.DialogRewardsEnterBinding;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

public class RewardsEnterDialog extends BaseDialogFragment<DialogRewardsEnterBinding> {
    public static RewardsEnterDialog newInstance(FragmentManager manager, int coins) {
        RewardsEnterDialog dialog = new RewardsEnterDialog();
        dialog.setFragmentManager(manager);
        Bundle arguments = new Bundle();
        // Stored in arguments rather than a field, so the value survives the fragment being
        // recreated.
        arguments.putInt("coins", coins);
        dialog.setArguments(arguments);
        return dialog;
    }

    public RewardsEnterDialog display() {
        super.showSafely(fragmentManager);
        return this;
    }

    @Override
    public BaseDialogFragment showDialog() {
        return display();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindow();
        Bundle arguments = getArguments();
        // Without arguments, both text views keep their layout defaults.
        if (arguments != null) {
            // Bundle.getInt returns 0 if the key is missing.
            int coinsAmount = arguments.getInt("coins");
            String coins = MoneyFormatUtils.formatThousands(coinsAmount);
            binding.tvCoins.setText(coins);
            // The same formatted text goes into the count view and into the content sentence, so
            // both always agree.
            binding.tvContent.setText(ResourceUtils.getFormattedString(R.string.rewards_enter_content, coins));

        }
        // The listener is read at click time, so setOnEnterConfirmListener may be called after display().
        binding.btnConfirm.setOnClickListener(v->{
            // Dismissing before the callback means the listener never sees this dialog still
            // showing.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.btnClose.setOnClickListener(v->dismissAllowingStateLoss());
    }

    public interface OnEnterConfirmListener {
        void onConfirm();
    }

    private OnEnterConfirmListener listener;

    public void setOnEnterConfirmListener(OnEnterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the screen with zero decor padding and MATCH_PARENT width and height, and sets a
     * transparent background so no default dialog frame shows. Skipped when no dialog exists.
     */
    protected void setupWindow() {
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_rewards_enter;
    }
}
