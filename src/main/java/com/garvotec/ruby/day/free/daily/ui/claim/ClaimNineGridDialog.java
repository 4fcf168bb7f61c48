/*
 * Full-screen dialog that hosts the nine-grid lottery panel, binding.nineGrid. Tapping the panel's
 * center cell calls onConfirm, which posts EVENT_GAME_RUNNING and starts the spin. 3.5 seconds
 * later a prize is drawn from DailyRewardConfig and its index becomes the panel's stop target.
 * When the panel stops there, it calls onCancel, which posts EVENT_GAME_END and detaches the
 * listener. Two seconds after that, onGameFinished dismisses the dialog and credits the prize to
 * the host activity through MoneyCallback.
 */
package com.garvotec.ruby.day.free.daily.ui.claim;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.ClaimDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyRewardConfig;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 九宫格签到
 */
public class ClaimNineGridDialog extends BaseDialogFragment<ClaimDialogBinding> {
    /**
     * Stays null when the host activity does not implement MoneyCallback, and then no prize is
     * credited.
     */
    private MoneyCallback mainActivity;
    /**
     * Assigned in the delayed runnable just before setTargetIndex. The panel can only stop, and so
     * lead to onGameFinished, after that assignment.
     */
    private DailyRewardConfig.WeightedReward drawResult;

    public static ClaimNineGridDialog newInstance(FragmentManager fragmentManager) {
        ClaimNineGridDialog fragment = new ClaimNineGridDialog();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_claim_nine_grid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MoneyCallback) {
            mainActivity = (MoneyCallback) activity;
        }
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        configureWindow(dialogWindow);
        dialogWindow.setAttributes(lp);
        // A ColorDrawable with no color is transparent, so only the dialog's own layout is visible
        // over the activity.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sends one analytics event each time the dialog's view is created.
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_wheel_show");
        binding.nineGrid.setGameListener(new ClaimCallback() {
            @Override
            public void onConfirm() {
                // Taps on the center cell during a spin are ignored, so one game never starts
                // twice.
                if (binding.nineGrid.isGameRunning()) {
                    return;
                }
                startGame();
            }

            @Override
            public void onCancel() {
                binding.getRoot().postDelayed(() -> onGameFinished(), 2000);
                EventBus.getDefault().post("EVENT_GAME_END");
                // Clearing the listener makes later taps on the center cell do nothing, which
                // limits the dialog to one game.
                binding.nineGrid.setGameListener(null);
            }
        });
    }

    private void startGame() {
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        binding.nineGrid.startGame();
        // The delay lets the spin speed up before a stop is requested; the panel then slows down
        // and lands on drawResult.index.
        binding.nineGrid.postDelayed(() -> {
            drawResult = DailyRewardConfig.getInstance().buildReward();
            Logger.debug("ClaimNineGridDialog", "gameIndex:" + drawResult.index);
            binding.nineGrid.setTargetIndex(drawResult.index);
        }, 3500);
    }

    private void onGameFinished() {
        // The state-loss variant is used because this runs from a delayed callback, which may come
        // after the activity has saved its state.
        dismissAllowingStateLoss();
        // Index 5 grants nothing. Indices outside the switch leave energy null and also grant
        // nothing.
        int mIndex = drawResult.index;
        if (mIndex == 5) {
            return;
        }
        if (mainActivity != null) {
            Number energy = null;
            switch (mIndex) {
                case 0:
                    energy = 20;
                    break;
                case 1:
                    energy = 0.1f;
                    break;
                case 2:
                    energy = 1000000;
                    break;
                case 3:
                    energy = 0.01f;
                    break;
                case 4:
                    energy = 10000;
                    break;
                case 6:
                    energy = 100F;
                    break;
                case 7:
                    energy = 50000;
                    break;
            }
            if (energy != null) {// has energy
                // The boxed type decides the reward kind. 20, 1000000, 10000 and 50000 box as
                // Integer and are credited as coins. 0.1f, 0.01f and 100F box as Float and are
                // credited as dollars times the multiple; for example, index 1 with a multiple of
                // 2 credits 0.2.
                if (energy instanceof Float) {//dollar
                    mainActivity.onMoneyChanged(((Float) energy) * CacheStore.getDollarRewardMultiple(), "claim_reward_nine_grid");
                } else {//energy
                    mainActivity.onCoinsCollected(((Integer) energy), "claim_reward_nine_grid");
                }
            }
        }
    }
}
