/*
 * Shows the slot machine's result dialog for one of three prize types and can offer a rewarded
 * video that multiplies a coin prize or finishes a cash prize. newInstance packs the type, value
 * and icon into arguments, and onViewCreated reads them back to fill the binding and wire the main
 * button. That button either starts watchVideoToDouble or just dismisses. The ad callbacks restore
 * the button; for coins, onAdClosed calls collectReward, which counts the number up and then
 * dismisses. onDismiss writes ad frequency state back, and onDestroy cancels a running animator
 * and posts LoadAdEvent when no coin reward was collected.
 */
package com.garvotec.ruby.day.free.daily.ui.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.AdFrequency;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.LoadAdEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.databinding.WinDialogBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

public class SlotResultDialog extends AdRewardDialog<WinDialogBinding> implements View.OnClickListener {
    /**
     * Set only for the cash prize (type 2), from RewardUtils.shouldShowBonus. While it is true and
     * doubled is false, the back key and close button fade the icon out instead of dismissing at
     * once.
     */
    private boolean canCollect;
    /**
     * Set once the cash-prize video finishes, so later back or close presses dismiss directly and
     * the button becomes a plain OK.
     */
    private boolean doubled;
    /**
     * Receives the cash prize's collect state: true or false while onViewCreated runs, then false
     * after the video. It only gets the first call if set before the view is created.
     */
    private RewardStateListener rewardListener;
    /**
     * Holds the delayed dismiss started by fadeOutAndDismiss so that onDetach can dispose it.
     */
    private io.reactivex.disposables.Disposable delayedTask;
    /**
     * Set on the first press of the video button, even if the context is already gone. onDismiss
     * reads it to decide how to reset the ad limit.
     */
    private boolean doubleRequested;

    @Override
    public BaseDialogFragment showDialog() {
        return showWithFragmentManager();
    }

    public interface CoinsMultiplyListener {
        /**
         * 金币奖励翻倍成功后展示的金币数量
         */
        void onCoinsMultiplied(int coins);
    }

    public interface RewardStateListener {
        void onStateChanged(boolean canCollect);
    }


    public void setResultListener(CoinsMultiplyListener resultListener) {
        this.resultListener = resultListener;
    }

    private CoinsMultiplyListener resultListener; // 结果弹框扩展回调接口
    private ValueAnimator animator;
    /**
     * Stays 1 unless the coin offer is shown. Then it becomes 2, or AdFrequency.getAdLimit() once
     * the ad count reaches 3.
     */
    private int multiplier = 1;
    /**
     * True only when the coin multiply offer was shown. onDismiss updates AdFrequency only in that
     * case.
     */
    private boolean adShown;

    public void setRewardListener(RewardStateListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Set by collectReward. releaseAnimator posts LoadAdEvent only while it is still false.
     */
    private boolean rewarded;

    /**
     * The Bundle keys must match the ones read in onViewCreated. A resId of 0 leaves the default
     * icon and its gray copy untouched.
     */
    public static SlotResultDialog newInstance(FragmentManager manager, int type, float value, int resId) {
        SlotResultDialog d = new SlotResultDialog();
        d.setFragmentManager(manager);

        Bundle bd = new Bundle();
        bd.putInt("FORM_TYPE", type);
        bd.putFloat("FORM_VALUE", value);
        bd.putInt("FORM_RES_ID", resId);
        d.setArguments(bd);
        return d;
    }


    public SlotResultDialog showWithFragmentManager() {
        showSafely(fragmentManager);
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tiger_result_dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back is consumed only on key-up while a cash prize is collectable and not yet doubled,
        // and it runs the fade-out. In every other case it returns false, so the dialog's normal
        // back handling applies.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (canCollect) {
                    if (!doubled) {
                        fadeOutAndDismiss();
                        return true;
                    }
                }
                return false;
            }
            return false;
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            final int type = arguments.getInt("FORM_TYPE");
            final float value = arguments.getFloat("FORM_VALUE");
            final int resId = arguments.getInt("FORM_RES_ID");
            if (resId != 0) {
                binding.winImage.setImageResource(resId);
                grayOutIcon(resId);
            }
            // Coin prize: the value is truncated to int. When AdFrequency says an ad is due, the
            // button offers the multiplier, and the close button appears only after 2000 ms so the
            // offer is seen first.
            if (type == 1) {
                final int coins = (int) value;
                binding.winCoinText.setText(MoneyFormatUtils.formatThousands(coins));
                binding.iconImage.setImageResource(R.mipmap.img_personal_reward_coin);
                // Example: with an ad count of 3 or more the multiplier comes from getAdLimit();
                // with a count of 1 it is 2. The formatted button text uses that number.
                if (AdFrequency.isAdDue()) {
                    if (AdFrequency.getAdCount() >= 3) {
                        multiplier = AdFrequency.getAdLimit();
                    } else {
                        multiplier = 2;
                    }
                    binding.winButtonText.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
                    binding.winButtonImage.setOnClickListener(view1 -> watchVideoToDouble(coins));
                    binding.winImage.postDelayed(() -> binding.closeButton.setVisibility(View.VISIBLE), 2000);
                    adShown = true;
                } else {
                    binding.closeButton.setVisibility(View.VISIBLE);
                    showOkButton();
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_show");
            }
            // Cash prize: the shown amount is value times CacheStore.getDollarRewardMultiple().
            // For example, 0.5 with a multiple of 2 formats 1.0.
            if (type == 2) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_dollar_show");
                canCollect = RewardUtils.shouldShowBonus();
                binding.winCoinText.setText(MoneyFormatUtils.formatDollarAmount(CacheStore.getDollarRewardMultiple() * value));
                binding.winButtonText.setText(R.string.dialog_money_collect);
                binding.iconImage.setImageResource(R.mipmap.img_personal_reward_cash);
                binding.closeButton.setVisibility(View.VISIBLE);
                if (canCollect) {
                    if (rewardListener != null) {
                        rewardListener.onStateChanged(true);
                    }
                    // Passing 0 coins tells the ad callbacks this is the cash path: they switch to
                    // OK instead of running collectReward.
                    binding.winButtonImage.setOnClickListener(view1 -> watchVideoToDouble(0));
                } else {
                    if (rewardListener != null) {
                        rewardListener.onStateChanged(false);
                    }
                    showOkButton();
                }
            }
            // Plain coin prize with no ad offer: only close and OK are available.
            if (type == 3) {
                binding.closeButton.setVisibility(View.VISIBLE);
                final int coins = (int) value;
                binding.winCoinText.setText(MoneyFormatUtils.formatThousands(coins));
                binding.iconImage.setImageResource(R.mipmap.img_personal_reward_coin);
                showOkButton();
            }
        }

        // The close button shares onClick's rule with the back key.
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending delayed dismiss from running after the fragment has detached.
        RxUtils.disposeQuietly(delayedTask);
    }

    /**
     * Cross-fades the coloured icon to its gray copy. Only after the fade ends does it wait 1000
     * ms and dismiss, so the gray state stays visible briefly.
     */
    private void fadeOutAndDismiss() {
        binding.winImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                delayedTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SlotResultDialog.this.dismissAllowingStateLoss();
                    }
                }, 1000L);
            }
        }).start();

        binding.winImageGray.animate().alpha(1).start();
    }

    /**
     * Only these three icons have gray variants. For any other resId, winImageGray keeps whatever
     * the layout gave it.
     */
    private void grayOutIcon(int resId) {
        if (resId == R.mipmap.img_slot_machine_small_gold) {
            binding.winImageGray.setImageResource(R.mipmap.img_slot_machine_small_gold_gray);
        } else if (resId == R.mipmap.img_slot_machine_gold) {
            binding.winImageGray.setImageResource(R.mipmap.img_slot_machine_gold_gray);
        } else if (resId == R.mipmap.img_slot_machine_treasure) {
            binding.winImageGray.setImageResource(R.mipmap.img_slot_machine_treasure_gray);
        }
    }

    /**
     * Clears the button text's compound drawables and makes the button a plain dismiss, replacing
     * any video listener set earlier.
     */
    private void showOkButton() {
        binding.winButtonText.setText(R.string.common_ok);
        binding.winButtonText.setCompoundDrawables(null, null, null, null);
        binding.winButtonImage.setOnClickListener(view -> SlotResultDialog.this.dismissAllowingStateLoss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (adShown) {
            if (doubleRequested) {
                AdFrequency.setAdLimit(0);
            } else {
                AdFrequency.setAdLimit(AdFrequency.getAdCount() + 1);
            }
        }
    }

    @Override
    public void applyDialogLayout(Dialog dialog) {
        // Any missing dialog, activity or window leaves the default layout unchanged.
        if (dialog == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        final View decorView = window.getDecorView();
        // Removing decor padding and using MATCH_PARENT makes the dialog cover the whole screen. A
        // default ColorDrawable gives it a transparent background.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // configureWindow runs before the attributes are applied, so they are set after whatever
        // it changes.
        configureWindow(window);

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onClick(View view) {
        if (canCollect && !doubled) {
            fadeOutAndDismiss();
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The button is disabled and a loading indicator replaces its text until an ad callback
     * restores them. An extra event is logged when no rewarded ad is ready yet.
     */
    private void watchVideoToDouble(final int coins) {
        doubleRequested = true;
        final Context context = getContext();
        if (context == null) {
            dismiss();
            return;
        }
        StatisticalManager.getInstance().sendAllEvent(context, "slots_result_gold_double_click");
        binding.winButtonText.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.winButtonImage.setEnabled(false);
        // This only adds a statistics event; showRewarded is called either way.
        if (!AdManager.getInstance().isRewardedReady()) {
            StatisticalManager.getInstance().sendAllEvent(context, "slots_result_gold_double_click_loading");
        }
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {


            @Override
            public void onAdLoaded() {
                binding.winButtonImage.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.winButtonText.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_double_videosuccess");
            }

            @Override
            public void onAdCompleted() {
                binding.winButtonImage.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.winButtonText.setVisibility(View.VISIBLE);
                if (coins == 0) {
                    showOkButton();
                    doubled = true;
                    if (rewardListener != null) {
                        rewardListener.onStateChanged(false);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                binding.winButtonImage.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.winButtonText.setVisibility(View.VISIBLE);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "slots_result_gold_double_videosuccess");
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                binding.winButtonImage.setEnabled(true);
                if (coins == 0) {
                    doubled = true;
                    if (rewardListener != null) {
                        rewardListener.onStateChanged(false);
                    }
                    showOkButton();
                } else {
                    collectReward(coins);
                    AdFrequency.refreshAdState();
                }
            }

            @Override
            public void onAdShown(boolean result) {
                binding.winButtonImage.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.winButtonText.setVisibility(View.VISIBLE);
                if (coins == 0) {
                    showOkButton();
                    doubled = true;
                    if (rewardListener != null) {
                        rewardListener.onStateChanged(false);
                    }
                }
            }
        });
    }

    /**
     * A base of 0 (the cash path) returns without animating. Example: a base of 500 with
     * multiplier 2 gives 1000. The listener gets 1000 first, then the text counts 500 to 1000 over
     * 400 ms, and the dialog dismisses 200 ms after the animation ends.
     */
    private void collectReward(int baseAmount) {
        if (baseAmount == 0) return;

        rewarded = true;
        final int value = baseAmount * multiplier;

        if (resultListener != null) {
            resultListener.onCoinsMultiplied(value);
        }
        binding.winButtonText.setText(R.string.common_ok);
        binding.winButtonText.setCompoundDrawables(null, null, null, null);

        animator = ValueAnimator.ofInt(baseAmount, value).setDuration(400);
        animator.addUpdateListener(valueAnimator -> {
            final int i = (int) valueAnimator.getAnimatedValue();
            binding.winCoinText.setText(MoneyFormatUtils.formatThousands(i));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.winButtonText.postDelayed(() -> SlotResultDialog.this.dismissAllowingStateLoss(), 200);
            }
        });
        animator.start();
    }

    /**
     * Tears down the animator only while it is still running. It then posts LoadAdEvent through
     * EventBus whenever no coin reward was collected.
     */
    private void releaseAnimator() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }

        if (!rewarded) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoadAdEvent());
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the animator and event post happen while the fragment
        // still exists.
        releaseAnimator();
        super.onDestroy();
    }
}
