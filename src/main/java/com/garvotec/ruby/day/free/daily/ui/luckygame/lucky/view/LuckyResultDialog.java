/*
 * Shows the outcome of a lucky-game round. Depending on the reward type in gameValue, it may offer
 * a rewarded video that either multiplies a coin reward or unlocks collecting a money reward.
 * setGameValue must be called before the view is created, because onViewCreated builds the UI only
 * when gameValue is set. Clicks, the back key and ad callbacks set shared flags, which onDetach
 * and onDismiss read later. From those flags they decide which EventBus events to post and how to
 * change AdFrequency's limit. Results leave the dialog only as EventBus posts of the
 * LuckyGameValue and an AdEvent.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame.lucky.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.AdFrequency;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.AdEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdUtils;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.databinding.DoubleCoinPopupBinding;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.luckygame.LuckyGameValue;
import com.garvotec.ruby.day.free.daily.utils.ActivityUtils;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class LuckyResultDialog extends AdRewardDialog<DoubleCoinPopupBinding> implements View.OnClickListener {

    /**
     * Pending delayed fade-in of the button; onDetach disposes it so it cannot touch the binding
     * after detach.
     */
    private Disposable showButtonTask;
    /**
     * Pending delayed dismissal started by animateOut; onDetach also disposes it.
     */
    private Disposable dismissTask;
    /**
     * Count-up animation of coinText that runs after the double-reward ad closes.
     */
    private ValueAnimator countAnimator;
    /**
     * True only for coin rewards when AdFrequency.isAdDue() held at setup; it routes clicks to the
     * double-reward ad and makes onDismiss adjust the ad limit.
     */
    private boolean doubleAvailable;
    /**
     * Factor for the coin reward: AdFrequency.getAdLimit() once the ad count is 3 or more,
     * otherwise 2.
     */
    private int multiplier;
    /**
     * Set once the double-reward ad is requested on the network path; onDismiss then resets the ad
     * limit to 0 instead of raising it.
     */
    private boolean adRequested;
    /**
     * Set when the double-reward ad closes; later button clicks just dismiss, and onDetach then
     * skips its AdEvent.
     */
    private boolean doubleClaimed;
    /**
     * Set by the no-network runnables after they post their own events, so onDetach returns early
     * and does not post them a second time.
     */
    private boolean rewardHandled;
    private LuckyGameValue gameValue;
    /**
     * Set by the collect ad's shown, closed or completed callbacks; after that the close, back and
     * button paths dismiss directly.
     */
    private boolean rewardGranted;
    /**
     * True for money rewards when RewardUtils.shouldShowBonus() allows it; collecting then
     * requires watching a rewarded video first.
     */
    private boolean canCollect;

    /**
     * Meets the base type's contract by delegating to show(), which returns this same instance.
     */
    @Override
    public BaseDialogFragment showDialog() {
        return show();
    }

    /**
     * Stores the manager on the fragment so show() needs no arguments; callers still have to call
     * setGameValue before showing.
     */
    public static LuckyResultDialog newInstance(FragmentManager manager) {
        LuckyResultDialog fragment = new LuckyResultDialog();
        fragment.setFragmentManager(manager);
        return fragment;
    }

    /**
     * Shows through the stored fragmentManager via showSafely and returns this for chaining.
     */
    public LuckyResultDialog show(){
        showSafely(fragmentManager);
        return this;
    }

    public void setGameValue(LuckyGameValue gameValue) {
        this.gameValue = gameValue;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no gameValue, the inflated layout stays as it is and no click or key listeners are
        // attached.
        if (gameValue != null) setupViews();
    }

    /**
     * Fills the layout from gameValue's count and weight, attaches the click and back-key
     * listeners, and picks the plain or double-reward layout; runs once from onViewCreated.
     */
    private void setupViews() {
        // Fetched first so the double-reward branch below can re-anchor the button to
        // contentLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.buttonImage.getLayoutParams();
        // Reward type: 4097 coins, 4098 money, 4099 grabs, 4101 knife
        switch (gameValue.getCount()) {
            case 4097:
                binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_coin);
                // The weight is cast to int before thousands formatting, so any fraction is
                // dropped from the display.
                binding.centerText.setText("" + MoneyFormatUtils.formatThousands((int) gameValue.getWeight()));
                // Only here does a coin reward become doublable; otherwise the button is a plain
                // OK.
                if (AdFrequency.isAdDue()) {
                    binding.buttonText.setText(R.string.dialog_double);
                    binding.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
                    doubleAvailable = true;
                }else {
                    binding.buttonText.setText(R.string.common_ok);
                }
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_show");
                break;
            case 4098:
                binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_money);
                binding.centerText.setText(MoneyFormatUtils.formatDollarAmount(gameValue.getWeight()));
                binding.buttonText.setText(R.string.common_ok);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_dollar_show");
                // May replace the OK label just set with the collect label and video icon.
                enableMoneyCollect();
                break;
            case 4099:
                binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_grabs);
                binding.centerText.setText(R.string.lucky_result_clip_txt);
                binding.buttonText.setText(R.string.common_accept);
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_grabs_show");
                break;
            case 4101:
                binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_knife);
                binding.centerText.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, "2"));
                binding.buttonText.setText(R.string.common_ok);
                break;
            // Any other count keeps the layout's default texts, yet the button and close image
            // still get listeners below.
            default:
                break;
        }
        binding.closeImage.setOnClickListener(this);
        binding.buttonImage.setOnClickListener(this);

        // On the double path the button appears only after 2000 ms, faded from alpha 0 to 1; in
        // every other case it is shown at once.
        if (doubleAvailable) {
            // Fade the button in after a short delay
            showButtonTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                @Override
                public void accept(String r) {
                    super.accept(r);
                    binding.buttonImage.setAlpha(0);
                    binding.buttonImage.setVisibility(View.VISIBLE);
                    binding.buttonImage.animate().alpha(1).start();
                }
            }, 2000);

            // Example: with an ad count of 4 and a stored limit of 5, the dialog shows X5; with a
            // count of 2, the multiplier is 2.
            if (AdFrequency.getAdCount() >= 3) multiplier = AdFrequency.getAdLimit();
            else
                multiplier = 2;
        }else {
            binding.buttonImage.setVisibility(View.VISIBLE);
        }

        // Swaps commonLayout for contentLayout and anchors the button's end and bottom to
        // contentLayout; actionLayout gets the same click handling as the button.
        if (doubleAvailable) {
            binding.commonLayout.setVisibility(View.INVISIBLE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            params.endToEnd = binding.contentLayout.getId();
            params.bottomToTop = binding.contentLayout.getId();
            binding.coinText.setText(MoneyFormatUtils.formatThousands((int) gameValue.getWeight()));
            binding.contentText.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
            binding.valueText.setText("X" + multiplier);
            binding.okText.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
            binding.actionLayout.setOnClickListener(this);
        }
        // On back-key release, a pending, ungranted collect runs the fade-out and consumes the
        // key; every other case returns false, so default back handling proceeds.
        getDialog().setOnKeyListener((_dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                if (canCollect && !rewardGranted) {
                    animateOut();
                    return true;
                }
                return false;

            } else {
                return false;
            }
        });
    }
    /**
     * Fades centerImage out while fading centerGrayImage in, then dismisses 1000 ms after the fade
     * ends; the delay is kept in dismissTask so onDetach can dispose it.
     */
    private void animateOut() {
        binding.centerImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                    @Override
                    public void accept(String r) {
                        super.accept(r);
                        dismissAllowingStateLoss();
                    }
                }, 1000);
            }
        }).start();
        binding.centerGrayImage.animate().alpha(1).start();
    }

    /**
     * Turns on collecting only when RewardUtils.shouldShowBonus() is true; otherwise the money
     * reward closes with a plain OK.
     */
    private void enableMoneyCollect() {
        if (RewardUtils.shouldShowBonus()) {
            canCollect = true;
            binding.buttonText.setText(R.string.dialog_money_collect);
            binding.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        }
    }

    /**
     * Makes the dialog window fill the screen, with no decor padding and a ColorDrawable
     * background whose default colour is transparent.
     */
    @Override
    public void applyDialogLayout(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wp = window.getAttributes();
            wp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configureWindow(window);
            window.setAttributes(wp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lucky_result_dialog;
    }

    /**
     * Cancels pending delayed tasks, then posts the results, unless a runnable already posted them
     * (rewardHandled).
     */
    @Override
    public void onDetach() {
        super.onDetach();
        RxUtils.disposeQuietly(showButtonTask);
        RxUtils.disposeQuietly(dismissTask);
        if (rewardHandled) return;
        if (gameValue != null) {
            // A collect that was offered but never granted leaves with count 4102, not the
            // original money count.
            if (canCollect && !rewardGranted) gameValue.setCount(4102);
            EventBus.getDefault().post(gameValue);
        }
        // An AdEvent is posted only when neither the double reward was claimed nor the collect
        // granted.
        if (!doubleClaimed && !rewardGranted) EventBus.getDefault().post(new AdEvent());
    }

    /**
     * For doublable dialogs, a requested ad resets the limit to 0; otherwise the limit becomes
     * adCount + 1. Example: adCount 3 with no request sets the limit to 4, which a later dialog
     * with adCount of 3 or more uses as its multiplier.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (doubleAvailable) {
            if (adRequested) AdFrequency.setAdLimit(0);
            else               AdFrequency.setAdLimit(AdFrequency.getAdCount() + 1);
        }
    }

        @Override
    public void onClick(View v) {
            // The button and action area start the pending ad, or dismiss once it is done; any
            // other clicked view (the close image) fades out while a collect is pending, else
            // dismisses.
            if (v.getId() == R.id.btn_img || v.getId() == R.id.action) {
                if (doubleAvailable) {
                    if (!doubleClaimed) showDoubleRewardAd();
                    else
                        dismissAllowingStateLoss();
                }else {
                    if (canCollect && !rewardGranted) showCollectRewardAd();
                    else
                        dismissAllowingStateLoss();
                }
            }
           else {
                if (canCollect && !rewardGranted) animateOut();
                else
                    dismissAllowingStateLoss();
            }
        }
    private void showCollectRewardAd() {

        // A visible spinner means a request is already in flight, so repeated taps return here.
        if (binding.moneyLoadingIndicator.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.moneyLoadingIndicator.setVisibility(View.VISIBLE);
        binding.moneyLoadingIndicator.show();
        binding.buttonText.setVisibility(View.INVISIBLE);

        // Used only on the no-network path: marks rewardHandled, dismisses, then posts gameValue
        // with count 4102 and an AdEvent.
        Runnable r = () -> {
            rewardHandled = true;
            dismissAllowingStateLoss();
            if (gameValue != null) {
                gameValue.setCount(4102);
                EventBus.getDefault().post(gameValue);
            }
            EventBus.getDefault().post(new AdEvent());
        };

        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            // AdUtils.showDialogThen receives the runnable, and the method returns without
            // requesting an ad.
            AdUtils.showDialogThen(r, (AppCompatActivity) getActivity());
            return;
        }
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.moneyLoadingIndicator.setVisibility(View.GONE);
                binding.moneyLoadingIndicator.hide();
                binding.buttonText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(boolean rewarded) {
                binding.moneyLoadingIndicator.setVisibility(View.GONE);
                binding.moneyLoadingIndicator.hide();
                binding.buttonText.setVisibility(View.VISIBLE);
                binding.buttonText.setText(R.string.common_ok);
                binding.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                // From now on the button, close image and back key dismiss without any animation
                // or ad.
                rewardGranted = true;
            }

            // Nothing runs on failure, so the spinner stays visible and the guard above keeps
            // returning early.
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClicked() {
                binding.moneyLoadingIndicator.setVisibility(View.GONE);
                binding.moneyLoadingIndicator.hide();
                binding.buttonText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                binding.moneyLoadingIndicator.setVisibility(View.GONE);
                binding.moneyLoadingIndicator.hide();
                binding.buttonText.setVisibility(View.VISIBLE);
                binding.buttonText.setText(R.string.common_ok);
                binding.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                rewardGranted = true;
            }

            @Override
            public void onAdCompleted() {
                binding.moneyLoadingIndicator.setVisibility(View.GONE);
                binding.moneyLoadingIndicator.hide();
                binding.buttonText.setVisibility(View.VISIBLE);
                binding.buttonText.setText(R.string.common_ok);
                binding.buttonText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                rewardGranted = true;
            }
        });
    }
    /**
     * Requests the double-reward video; when it closes, coinText counts up, the weight is
     * multiplied and the dialog dismisses itself after the count-up.
     */
    private void showDoubleRewardAd() {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click");
        // Both events are logged before the spinner guard, so each repeated tap during loading
        // logs them again.
        if (!AdManager.getInstance().isRewardedReady()) StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_click_loading");
        if (binding.loadingIndicator.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.loadingIndicator.show();
        binding.okText.setVisibility(View.GONE);

        // Posts gameValue with its weight unmultiplied, because it runs only when no ad was shown.
        Runnable dismiss = () -> {
            rewardHandled = true;
            dismissAllowingStateLoss();
            EventBus.getDefault().post(gameValue);
            EventBus.getDefault().post(new AdEvent());
        };

        if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
            AdUtils.showDialogThen(dismiss, (AppCompatActivity) (getActivity()));
            return;
        }
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(boolean rewarded) {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {}

            @Override
            public void onAdClicked() {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                // Must run before setWeight, since it reads the original weight. Example: weight
                // 500 with multiplier 2 animates 500 to 1000, and the weight becomes 1000, which
                // onDetach posts.
                animateCoins((int) gameValue.getWeight());
                gameValue.setWeight(gameValue.getWeight() * multiplier);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okText.setVisibility(View.VISIBLE);
                binding.okText.setText(R.string.common_ok);
                binding.okText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                doubleClaimed = true;
                // Refreshes AdFrequency's state only after a completed double reward.
                AdFrequency.refreshAdState();
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "doll_result_gold_double_videosuccess");
            }

            @Override
            public void onAdCompleted() {
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.okText.setVisibility(View.VISIBLE);
            }
        });
        // Skipped on the no-network return, so onDismiss then raises the limit instead of
        // resetting it.
        adRequested = true;
    }

    /**
     * Counts coinText from the given value to value times multiplier over 400 ms. Example: 300
     * with multiplier 3 ends at 900.
     */
    private void animateCoins(int to) {
        countAnimator = ValueAnimator.ofInt(to, (to * multiplier)).setDuration(400);
        countAnimator.addUpdateListener(animation -> binding.coinText.setText(""+ MoneyFormatUtils.formatThousands((Integer) animation.getAnimatedValue()) ));
        countAnimator.start();
        // Attached after start() but still receives the end callback, because the 400 ms animation
        // finishes on later frames.
        countAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.okText.postDelayed(() -> {
                        // The 1600 ms delayed dismissal runs only if the fragment is still
                        // attached, the activity is alive and a fragment manager exists; otherwise
                        // it is skipped.
                        if (!isDetached() && ActivityUtils.isActivityAlive(getActivity()) && getFragmentManager() != null) {
                            dismissAllowingStateLoss();
                        }
                }, 1600);
            }
        });
    }
}
