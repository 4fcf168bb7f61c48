/*
 * Shows a coin reward and offers to multiply it through a rewarded video, rolling the displayed
 * amount up once the ad closes. The multiplier comes from AdFrequency when the view is created,
 * and the dismissal feeds back into AdFrequency. If the action was tapped, the ad limit is set to
 * zero; otherwise it is set to the ad count plus one. showMultipleResult runs the count and closes
 * the dialog after it finishes. onDismiss cancels any count still pending and posts
 * DialogDismissEvent only when the count did not finish.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.AdFrequency;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.DialogDismissEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.databinding.DoubleCoinDialogBinding;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

public class MultipleCoinResultDialog extends AdRewardDialog<DoubleCoinDialogBinding> implements View.OnClickListener{

    /**
     * Set when the multiplied count ends. isAnimationFinished reports it, and while it is false
     * onDismiss posts DialogDismissEvent.
     */
    protected boolean animationFinished;
    /**
     * Set as soon as the multiply action is tapped, before any ad is shown, and read only by
     * onDismiss.
     */
    private boolean doubleClicked;
    /**
     * Chosen in onViewCreated and returned by getMultiple.
     */
    protected int multiple;

    private ValueAnimator countAnimator;
    protected String eventPrefix;
    protected int coinAmount;

    public static MultipleCoinResultDialog newInstance(FragmentManager fragmentManager, int finalAmount, String eventPrefix) {
        MultipleCoinResultDialog dialog = new MultipleCoinResultDialog();
        dialog.setFragmentManager(fragmentManager);
        dialog.setCoinAmount(finalAmount);
        dialog.setEventPrefix(eventPrefix);
        return dialog;
    }

    public void setCoinAmount(int finalAmount) {
        this.coinAmount = finalAmount;
    }

    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding.coinText.setText(MoneyFormatUtils.formatThousands(coinAmount));
        // Until the ad closes, the action area starts the video; showMultipleResult later replaces
        // this with a plain close.
        binding.actionLayout.setOnClickListener(view-> doubleReward(coinAmount));
        binding.closeImage.setVisibility(View.GONE);
        // The close image is hidden for the first 2000 ms, so no close button is offered during
        // that time.
        binding.closeImage.postDelayed(()->{
            binding.closeImage.setVisibility(View.VISIBLE);
        },2000);

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_gold_show");

        binding.closeImage.setOnClickListener(v1 -> {
            dismiss();
        });

        // With an ad count of 3 or more, the multiplier comes from getAdLimit; below that it is
        // fixed at 2. Example: a count of 1 shows X2 in the content text, the value label and the
        // button.
        if (AdFrequency.getAdCount()>=3){
            multiple = AdFrequency.getAdLimit();
        }else {
            multiple = 2;
        }

        binding.contentText.setText(getString(R.string.dialog_multipe_coin_content,multiple));
        binding.valueText.setText("X"+multiple);
        binding.okButton.setText(getString(R.string.dialog_multipe_coin_action,multiple));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs first, so an unfinished count is stopped and its dismiss event decided before
        // AdFrequency is updated.
        cancelCountAnimation();
        if (doubleClicked){
            // A tap on the multiply action resets the limit to 0, even if the ad never closed.
            AdFrequency.setAdLimit(0);
        }else {
            AdFrequency.setAdLimit(AdFrequency.getAdCount()+1);
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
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

    private void doubleReward( final int finalAmount) {
        // Set before the context check, so even the early close below counts as a tap in
        // onDismiss.
        doubleClicked = true;

        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_gold_double_click");

        if (getContext() == null) {
            dismiss();
            return;
        }
        binding.okButton.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.actionLayout.setEnabled(false);

        // This extra statistic is sent only when a rewarded ad is already ready at the moment of
        // the tap.
        if (AdManager.getInstance().isRewardedReady()){
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_gold_double_click_loading");
        }
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {
                // The loaded, shown, clicked and completed callbacks only clear the loading state;
                // only onAdClosed multiplies the amount.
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
                // Closing the ad applies the multiplier, then refreshes AdFrequency and sends the
                // success statistic.
                showMultipleResult(finalAmount);
                AdFrequency.refreshAdState();

                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), eventPrefix+"_result_gold_double_videosuccess");
            }

            @Override
            public void onAdCompleted() {
                binding.actionLayout.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okButton.setVisibility(View.VISIBLE);

            }
        });

    }

    private void showMultipleResult(int originCoin) {
        binding.okButton.setText(R.string.common_ok);

        // Example: 50 coins with a multiple of 2 counts from 50 up to 100.
        final int finalAmount = originCoin * multiple;

        // After the reward, the action area simply closes the dialog.
        binding.actionLayout.setOnClickListener(view -> dismissAllowingStateLoss());
        binding.okButton.setCompoundDrawables(null, null, null, null);

        countAnimator = ValueAnimator.ofInt(originCoin, finalAmount).setDuration(1000);

        countAnimator.addUpdateListener(animator -> {
            final int value = (int) animator.getAnimatedValue();
            binding.coinText.setText(MoneyFormatUtils.formatThousands(value));
        });

        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationFinished = true;
                // The dialog closes 1600 ms after the count ends. Any exception from that late
                // dismissal is swallowed.
                binding.okButton.postDelayed(()->{
                    try {
                        dismissAllowingStateLoss();
                    }catch (Exception e){

                    }
                },1600);
            }
        });
        // The count starts 500 ms after the ad closes and lasts 1000 ms. A dialog left untouched
        // therefore closes about 3.1 s after the ad.
        countAnimator.setStartDelay(500);
        countAnimator.start();
    }

    public boolean isAnimationFinished() {
        return animationFinished;
    }

    public int getMultiple() {
        return multiple;
    }

    /**
     * cancel() runs onAnimationEnd before the listeners are removed, so dismissing mid-count still
     * sets animationFinished and no DialogDismissEvent is posted. isStarted() is also true during
     * the 500 ms start delay, so the count is cancelled then too.
     */
    private void cancelCountAnimation() {
        if (countAnimator != null && countAnimator.isStarted()){
            countAnimator.cancel();
            countAnimator.removeAllUpdateListeners();
            countAnimator.removeAllListeners();
        }
        if (!animationFinished){
            org.greenrobot.eventbus.EventBus.getDefault().post(new DialogDismissEvent());
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_only_coin_multipe_result_dialog;
    }
}
