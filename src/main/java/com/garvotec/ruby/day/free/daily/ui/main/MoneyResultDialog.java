/*
 * Shows a dollar reward in a full-screen dialog and, when RewardUtils allows a bonus, ties its
 * collection to a rewarded video. rewardCollected and collectEnabled decide how the close image
 * and the back key behave. While a bonus is offered and not yet collected, both fade the coin into
 * a gray image and close after a delay instead of closing at once. The ad callbacks restore the
 * button and mark the reward collected, and onAdClosed closes the dialog shortly afterwards.
 * Callers read isRewardCollected, and may call setHintText and setSendDismissEvent before showing,
 * because onViewCreated and onDismiss read those fields.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.DialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.databinding.RewardDialogBinding4;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

public class MoneyResultDialog extends AdRewardDialog<RewardDialogBinding4> implements View.OnClickListener{

    private float dollarAmount;
    private boolean rewardCollected;
    private String eventPrefix;
    private String hintText;

    private io.reactivex.disposables.Disposable delayTask;
    /**
     * Defaults to true; when it is false, a dismissal posts no DialogDismissEvent.
     */
    private boolean sendDismissEvent =true;
    /**
     * Set only on the bonus path in onViewCreated. Otherwise it stays false, and close and back
     * then dismiss straight away.
     */
    private boolean collectEnabled;

    public static MoneyResultDialog newInstance(FragmentManager fragmentManager, float dollarAmount, String eventPrefix) {
        MoneyResultDialog dialog = new MoneyResultDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setDollarAmount(dollarAmount);
        dialog.setEventPrefix(eventPrefix);
        return dialog;
    }

    public void setDollarAmount(float dollarAmount) {
        this.dollarAmount = dollarAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Renders the float amount passed to newInstance.
        binding.coinText.setText(MoneyFormatUtils.formatDollarAmount(dollarAmount));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_dollar_show");

        binding.closeImage.setOnClickListener(view -> {
            // While a bonus is still uncollected, closing plays the fade instead. rewardCollected
            // stays false, so isRewardCollected still returns false afterwards.
            if (collectEnabled && !rewardCollected) {
                fadeOutAndDismiss();
            } else {
                dismiss();
            }
        });
        if (RewardUtils.shouldShowBonus()) {
            binding.okButton.setText(R.string.dialog_money_collect);
            binding.okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video,0,0,0);
            // The action area starts the video. Repeat taps while the loading indicator is visible
            // are ignored in watchVideoToCollect.
            binding.actionLayout.setOnClickListener(this::watchVideoToCollect);
            rewardCollected = false;
            collectEnabled = true;
        } else {
            binding.actionLayout.setOnClickListener(view -> dismissAllowingStateLoss());
            // Nothing to collect, so isRewardCollected reports true right away.
            rewardCollected = true;
        }

        // hintText is read only here, so it must be set before the view is created.
        if (!TextUtils.isEmpty(hintText)){
            binding.rewardDescText.setText(hintText);
            binding.rewardDescText.setVisibility(View.VISIBLE);
        }

        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only the release of the back key is consumed, and only while a collection is
            // pending. Returning false in every other case leaves the default back handling in
            // place.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (collectEnabled && !rewardCollected) {
                    fadeOutAndDismiss();
                    return true;
                }
            }
            return false;
        });
    }

    public void setSendDismissEvent(boolean sendDismissEvent) {
        this.sendDismissEvent = sendDismissEvent;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    private void fadeOutAndDismiss() {
        // The coin fades out while the gray image fades in. When the fade ends, DelayUtils
        // receives a consumer that closes the dialog and a delay of 1000. The returned Disposable
        // is kept so that onDetach can dispose of it.
        binding.coinImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                delayTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>(){
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        dismissAllowingStateLoss();
                    }
                },1000);
            }
        }).start();
        binding.grayCoinImage.animate().alpha(1).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sendDismissEvent){
            org.greenrobot.eventbus.EventBus.getDefault().post(new DialogDismissEvent());
        }
    }

    @Override
    public void applyDialogLayout(@Nullable Dialog dialog) {
        if (dialog == null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        configureWindow(window);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    private void watchVideoToCollect(View view) {
        // Without a context no ad can be shown, so the dialog simply closes.
        if (getContext() == null) {
            dismiss();
            return;
        }

        if (binding.loadingIndicator.getVisibility()==View.VISIBLE){
            return;
        }

        // Hides the button, shows the spinner and disables the action area while the rewarded ad
        // is requested.
        binding.okButton.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);

        binding.actionLayout.setEnabled(false);

        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {
                // The loaded and clicked callbacks only undo the loading state; they do not mark
                // the reward as collected.
                binding.actionLayout.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(boolean hasRewarded) {
                binding.actionLayout.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okButton.setVisibility(View.VISIBLE);
                binding.okButton.setText(R.string.common_ok);
                binding.okButton.setCompoundDrawables(null, null, null, null);
                // Both the shown and completed callbacks count as collected and switch the button
                // to a plain OK.
                rewardCollected = true;
            }

            @Override
            public void onAdClicked() {
                binding.actionLayout.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad marks the reward collected, whether or not the shown or completed
                // callbacks ran first.
                onVideoRewarded();
            }

            @Override
            public void onAdCompleted() {
                binding.actionLayout.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okButton.setVisibility(View.VISIBLE);
                binding.okButton.setText(R.string.common_ok);
                binding.okButton.setCompoundDrawables(null, null, null, null);
                rewardCollected = true;
            }
        });

    }

    private void onVideoRewarded() {
        rewardCollected = true;
        binding.okButton.setText(R.string.common_ok);
        binding.okButton.setCompoundDrawables(null, null, null, null);
        // Waits 500 ms so the OK label is visible before closing. Any exception from this late
        // dismissal is swallowed.
        binding.okButton.postDelayed(()->{
            try {
                dismissAllowingStateLoss();
            }catch (Exception e){

            }

        },500);

    }

    public boolean isRewardCollected() {
        return rewardCollected;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes of a pending fade-out dismissal so it cannot fire after the dialog has left its
        // activity.
        RxUtils.disposeQuietly(delayTask);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_only_money_result_dialog;
    }
}
