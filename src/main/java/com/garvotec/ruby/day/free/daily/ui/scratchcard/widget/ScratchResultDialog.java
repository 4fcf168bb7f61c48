/*
 * Shows a scratch-card outcome in a full-screen dialog and lets the user watch a rewarded video,
 * either to multiply the award or to collect a cash reward. The result and big-reward flag arrive
 * through newInstance and setResult. populateViews fills one of several layouts once both the
 * result and the view binding exist, and sets the flags that later drive onClick, the back key and
 * the ad callbacks. The ad callbacks update the buttons and, on the multiply path, scale the
 * CardResult in place. When the dialog detaches it posts the CardResult in a ResultHolder and a
 * DialogClosedEvent on the default EventBus, unless an offline path has already posted them.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.AdFrequency;
import com.garvotec.ruby.day.free.daily.ads.mopub.event.DialogClosedEvent;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdUtils;
import com.garvotec.ruby.day.free.daily.ads.mopub.ui.AdRewardDialog;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.databinding.ResultPopupBinding;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.outcome.ResultHolder;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.utils.ActivityUtils;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

/**
 * binding, fragmentManager, showSafely and configureWindow are inherited and used as shown. Every
 * button click is routed through the single onClick below.
 */
public class ScratchResultDialog extends AdRewardDialog<ResultPopupBinding> implements View.OnClickListener {
  /**
   * The multiply path changes this object's amounts in place. The collect paths may set its type
   * to -1 before it is posted.
   */
  private CardResult result;
  /**
   * When true, the class uses the win layout (winLayout, winBtnText, winLoadingIndicator) instead
   * of the regular result layout, in every method that checks it.
   */
  private boolean bigReward;
  /**
   * adAvailable means a multiply video was offered, and collectAllowed means a collect video is
   * offered. rewardDoubled and rewardCollected record that the matching ad reported back. closing
   * means an offline path already posted the events. populated means populateViews has run.
   * videoWatched means showRewardVideo reached the ad request.
   */
  private boolean adAvailable, collectAllowed, rewardDoubled, rewardCollected, closing, populated, videoWatched;

  /**
   * These are set by result types 2 and 3 respectively. They choose the item layouts, the btn_img
   * multiply path, the multiplier rule and which count gets multiplied.
   */
  private boolean clipReward, knifeReward;

  /**
   * Both are delayed DelayUtils tasks. onDetach disposes them so their callbacks do not run after
   * the dialog is gone.
   */
  private Disposable dismissTask, alphaTask;

  /**
   * setResult runs here before any view exists, so populateViews returns early and the layout is
   * filled later from onViewCreated.
   */
  public static ScratchResultDialog newInstance(FragmentManager fragmentManager, CardResult result, boolean isBigReward) {
    ScratchResultDialog dialog = new ScratchResultDialog();
    dialog.setResult(result, isBigReward);
    dialog.setFragmentManager(fragmentManager);
    return dialog;
  }

  @Override public BaseDialogFragment showDialog() {
    return show();
  }

  /**
   * Returns this so calls can be chained. It relies on the fragment manager stored by newInstance.
   */
  public ScratchResultDialog show() {
    showSafely(fragmentManager);
    return this;
  }

  /**
   * May be called before or after the view exists. populateViews ignores the call until binding is
   * set, and acts only the first time.
   */
  public void setResult(CardResult result, boolean isBigReward) {
    this.result = result;
    this.bigReward = isBigReward;
    populateViews();
  }

  /**
   * This is the second entry into populateViews, covering the usual case where setResult ran
   * before the binding existed.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    populateViews();
  }

  /**
   * Picks the layout by bigReward first and then by result type 0 to 3, and fills in the amounts.
   * It sets adAvailable when AdFrequency says an ad is due, or calls enableCollect for cash, and
   * sends a show event. It then wires the clicks, close button, multiplier and back key. The
   * populated flag keeps it to one run, since both setResult and onViewCreated reach it.
   */
  private void populateViews() {
    // If either input is missing, the other entry point calls again later.
    if (result == null || binding == null || populated) {
      return;
    }
    populated = true;

    // The regular layout is the default; the big-reward branch swaps it for winLayout.
    binding.resultLayout.setVisibility(View.VISIBLE);

    if (bigReward) {
      binding.winLayout.setVisibility(View.VISIBLE);
      binding.resultLayout.setVisibility(View.GONE);
      // In the big layout, type 0 shows coins. Every other type shows a dollar amount with the
      // cash images and a possible collect option.
      if (result.getType() == 0) {
        binding.winCoinText.setText(MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));

        // When no ad is due, the button becomes a plain OK with no video icon, and adAvailable
        // stays false, so a tap just dismisses.
        if (!AdFrequency.isAdDue()) {
          binding.winBtnText.setText(R.string.common_ok);
          binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          adAvailable = true;
        }
      } else {
        binding.winCoinText.setText(MoneyFormatUtils.formatDollarAmount(result.getAwardDollar().getAmount()));
        binding.winCoinText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_personal_reward_cash, 0, 0, 0);
        binding.winBtnText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.winBtnText.setText(R.string.common_ok);
        binding.winImage.setImageResource(R.mipmap.result_win_img_cash);
        // Cash big rewards never set adAvailable. The only video offered is the collect one, and
        // only when RewardUtils allows it.
        enableCollect();
      }
      //big reward
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_show");
    } else if (result.getType() == 0 && result.getAwardCoin() != null && result.getAwardCoin().getAmount() != 0) {
      //只奖励金币
      binding.centerImage.setVisibility(View.VISIBLE);
      binding.centerText.setVisibility(View.VISIBLE);
      // The amount is cast to int before thousands formatting, so any fractional part is dropped.
      binding.centerText.setText("" + MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));

      if (AdFrequency.isAdDue()) {
        adAvailable = true;
      } else {
        binding.btnText.setText(R.string.common_ok);
      }

      //reward coin
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_rewardcoin_show");
    } else if (result.getType() == 2) {
      // Type 2 shows coins plus a clip count in the left/right pair, or a clip count alone in the
      // center slot. If neither condition holds, no amounts are shown, but clipReward is still
      // set.
      clipReward = true;
      if (result.getAwardCoin() != null && result.getAwardCoin().getAmount() != 0 && result.getClip() != null && result.getClip().getCount() != 0) {
        binding.leftImage.setVisibility(View.VISIBLE);
        binding.leftImage.setImageResource(R.mipmap.img_popup_eamed_coin_small);
        binding.leftText.setVisibility(View.VISIBLE);
        binding.leftText.setText("" + MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));
        binding.rightImage.setVisibility(View.VISIBLE);
        binding.rightImage.setImageResource(R.mipmap.img_popup_eamed_clip);
        binding.rightText.setVisibility(View.VISIBLE);
        binding.rightText.setText(result.getClip().getCount() + "");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward2_show");
        // The video icon marks the button as an ad action. The multiplier block further down
        // replaces its text with the multiplier label.
        if (AdFrequency.isAdDue()) {
          adAvailable = true;
          binding.btnText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        } else {
          binding.btnText.setText(R.string.common_ok);
        }
      } else if (result.getClip() != null && result.getClip().getCount() != 0) {
        binding.centerImage.setVisibility(View.VISIBLE);
        binding.centerText.setVisibility(View.VISIBLE);
        binding.centerText.setText(result.getClip().getCount() + "");
        binding.centerImage.setImageResource(R.mipmap.scratch_result_clip);

        if (AdFrequency.isAdDue()) {
          adAvailable = true;
          binding.btnText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        } else {
          binding.btnText.setText(R.string.common_ok);
        }
      }
    } else if (result.getType() == 1) {
      // Type 1 sends dollars, with or without coins, down the collect path. Coins alone go down
      // the multiply path.
      if (result.getAwardCoin() != null && result.getAwardCoin().getAmount() != 0 && result.getAwardDollar() != null && result.getAwardDollar().getAmount() != 0) {
        binding.leftImage.setVisibility(View.VISIBLE);
        binding.leftImage.setImageResource(R.mipmap.img_popup_eamed_cash);
        binding.leftText.setVisibility(View.VISIBLE);
        binding.leftText.setText(MoneyFormatUtils.formatDollarAmount(result.getAwardDollar().getAmount()));
        binding.rightImage.setVisibility(View.VISIBLE);
        binding.rightImage.setImageResource(R.mipmap.img_popup_eamed_coin_small);
        binding.rightText.setVisibility(View.VISIBLE);
        binding.rightText.setText(MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward3_show");
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "scratch_card_dollar_show");
        enableCollect();
      } else if (result.getAwardDollar() != null && result.getAwardDollar().getAmount() != 0) {
        binding.centerImage.setVisibility(View.VISIBLE);
        binding.centerText.setVisibility(View.VISIBLE);
        binding.centerText.setText("" + MoneyFormatUtils.formatDollarAmount(result.getAwardDollar().getAmount()));
        binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_money);
        enableCollect();
      } else if (result.getAwardCoin() != null && result.getAwardCoin().getAmount() != 0) {
        //只奖励金币
        binding.centerImage.setVisibility(View.VISIBLE);
        binding.centerText.setVisibility(View.VISIBLE);
        if (AdFrequency.isAdDue()) {
          adAvailable = true;
        } else {
          binding.btnText.setText(R.string.common_ok);
        }
      }
    } else if (result.getType() == 3) {
      // Type 3 mirrors type 2, but uses the raffle count formatted through scratch_item_knife_txt.
      knifeReward = true;
      if (result.getAwardCoin() != null && result.getAwardCoin().getAmount() != 0 && result.getRaffle() != null) {
        binding.leftImage.setVisibility(View.VISIBLE);
        binding.leftImage.setImageResource(R.mipmap.img_popup_eamed_coin_small);
        binding.leftText.setVisibility(View.VISIBLE);
        binding.leftText.setText("" + MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));
        binding.rightImage.setVisibility(View.VISIBLE);
        binding.rightImage.setImageResource(R.mipmap.img_popup_eamed_knife);
        binding.rightText.setVisibility(View.VISIBLE);
        binding.rightText.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, result.getRaffle().getCount()));

        if (AdFrequency.isAdDue()) {
          adAvailable = true;
          binding.btnText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        } else {
          binding.btnText.setText(R.string.common_ok);
        }
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward2_show");
      } else if (result.getRaffle() != null) {
        //只奖刀
        binding.centerImage.setVisibility(View.VISIBLE);
        binding.centerText.setVisibility(View.VISIBLE);
        binding.centerText.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, result.getRaffle().getCount()));
        binding.centerImage.setImageResource(R.mipmap.img_popup_eamed_knife);

        if (AdFrequency.isAdDue()) {
          adAvailable = true;
          binding.btnText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
        } else {
          binding.btnText.setText(R.string.common_ok);
        }
      }
    }

    // All three buttons share this listener, and onClick tells them apart by view id.
    binding.imgClose.setOnClickListener(this);
    binding.btnImage.setOnClickListener(this);
    binding.winBtnImage.setOnClickListener(this);

    //ads
    if (adAvailable) {
      // When an ad is offered, the close button is made visible only after 2000 ms, then fades
      // from alpha 0 to 1.
      alphaTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
        @Override
        public void accept(String value) {
          super.accept(value);
          binding.imgClose.setAlpha(0);
          binding.imgClose.setVisibility(View.VISIBLE);
          binding.imgClose.animate().alpha(1).start();
        }
      }, 2000);

      // Clip or knife results take the multiplier from AdFrequency.getAdLimit once getAdCount
      // reaches 3 or more; every other case uses 2. For example, a clip result with an ad count of
      // 2 gets 2. When no ad is offered, multiplier keeps its default of 0, and only the ad paths
      // read it.
      if (AdFrequency.getAdCount() >= 3 && !bigReward && (clipReward || knifeReward)) {
        multiplier = AdFrequency.getAdLimit();
      } else if (bigReward) {
        multiplier = 2;
      } else {
        multiplier = 2;
      }
    } else {
      binding.imgClose.setVisibility(View.VISIBLE);
    }

    //给金币的提示
    if (!bigReward && adAvailable) {
      // Coin-only results switch to contentLayout with the multiplier text and the action button.
      // Clip and knife results keep the result layout and only relabel btnText.
      if (!knifeReward && !clipReward) {
        binding.resultLayout.setVisibility(View.INVISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // For example, 500 coins with a multiplier of 2 show 500, "X2", and the content and action
        // strings formatted with 2.
        binding.coinText.setText(MoneyFormatUtils.formatThousands((int) result.getAwardCoin().getAmount()));
        binding.contentText.setText(getString(R.string.dialog_multipe_coin_content, multiplier));
        binding.valueText.setText("X" + multiplier);
        binding.btnOk.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
        binding.actionLayout.setOnClickListener(this);
      } else {
        binding.btnText.setText(ResourceUtils.getFormattedString(R.string.dialog_multipe_coin_action, multiplier));
      }
    }

    // Back is consumed only on key-up while a collect video is pending, and then runs the same
    // fade-out as the close button. Returning false lets the dialog handle back as usual.
    getDialog().setOnKeyListener((dialog, keyCode, event) -> {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        if (collectAllowed && !rewardCollected) {
          animateOut();
          return true;
        }
      }
      return false;
    });
  }

  /**
   * Fades the colored reward image out and its gray twin in, then dismisses 1000 ms after the fade
   * ends. The branch follows whichever layout populateViews showed.
   */
  private void animateOut() {
    if (bigReward) {
      binding.winImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          dismissTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void accept(String value) {
              super.accept(value);
              dismissAllowingStateLoss();
            }
          }, 1000);
        }
      }).start();
      binding.winImageGray.animate().alpha(1).start();
    } else if (binding.centerImage.getVisibility() == View.VISIBLE) {
      binding.centerImage.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          dismissTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void accept(String value) {
              super.accept(value);
              dismissAllowingStateLoss();
            }
          }, 1000);
        }
      }).start();
      binding.centerImageGray.animate().alpha(1).start();
    } else {
      binding.leftImage.animate().alpha(0).start();
      binding.rightImage.animate().alpha(0).start();
      binding.leftImageGray.animate().alpha(1).start();
      // Only this one of the four animations carries the listener, so the dismissal is timed from
      // the gray right image finishing.
      binding.rightImageGray.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          dismissTask = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
            @Override
            public void accept(String value) {
              super.accept(value);
              dismissAllowingStateLoss();
            }
          }, 1000);
        }
      }).start();
    }
  }

  /**
   * When RewardUtils.shouldShowBonus allows it, this sets collectAllowed and relabels the active
   * button as collect with the video icon. When it declines, collectAllowed stays false, and taps
   * on that button fall through to dismissal in onClick.
   */
  private void enableCollect() {
    if (RewardUtils.shouldShowBonus()) {
      collectAllowed = true;

      if (bigReward) {
        binding.winBtnText.setText(R.string.dialog_money_collect);
        binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
      } else {
        binding.btnText.setText(R.string.dialog_money_collect);
        binding.btnText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_popup_video, 0, 0, 0);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Disposing both tasks first stops a pending fade-in or delayed dismiss from touching the
   * binding after detach.
   */
  @Override public void onDetach() {
    RxUtils.disposeQuietly(dismissTask);
    RxUtils.disposeQuietly(alphaTask);
    super.onDetach();
    // closing means an offline action already dismissed the dialog and posted both events, so
    // returning here avoids posting them twice.
    if (closing) {
      return;
    }
    // If a collect offer was not taken, the result is marked with type -1 before it is posted.
    if (collectAllowed && !rewardCollected) {
      result.setType(-1);
    }
    EventBus.getDefault().post(new ResultHolder(result));
    // DialogClosedEvent is posted here only when neither the multiply ad nor the collect ad set
    // its flag.
    if (!rewardDoubled && !rewardCollected) {
      EventBus.getDefault().post(new DialogClosedEvent());
    }
  }

  /**
   * Updates AdFrequency only when a multiply ad was offered. Once the video was requested, the
   * limit resets to 0; otherwise it becomes getAdCount() + 1, so a count of 2 gives 3.
   * videoWatched is set when showRewarded is called, not when the ad finishes.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (adAvailable) {
      if (videoWatched) {
        AdFrequency.setAdLimit(0);
      } else {
        AdFrequency.setAdLimit(AdFrequency.getAdCount() + 1);
      }
    }
  }

  /**
   * Stretches the window to fill the screen, removes the decor view padding and sets a transparent
   * ColorDrawable background. The lp values are written back after configureWindow has run.
   */
  @Override public void applyDialogLayout(Dialog dialog) {
    if (dialog != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      Window window = getDialog().getWindow();
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.MATCH_PARENT;
      configureWindow(window);
      window.setAttributes(lp);
      window.setBackgroundDrawable(new ColorDrawable());
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.scratch_result_dialog;
  }

  /**
   * For each button, a pending collect comes before a pending multiply, which comes before
   * dismissing. btn_img offers the multiply video only for clip and knife results, since coin-only
   * results show contentLayout instead. Any other view, the close button included, runs the
   * fade-out while a collect is pending, and dismisses otherwise.
   */
  @Override public void onClick(View v) {
    if (v.getId() == R.id.win_btn_img) {
      if (collectAllowed && !rewardCollected) {
        requestCollectAd();
      } else if (adAvailable && !rewardDoubled) {
        showRewardVideo(v);
      } else {
        dismissAllowingStateLoss();
      }
    } else if (v.getId() == R.id.action) {
      if (adAvailable && !rewardDoubled) {
        showRewardVideo(v);
      } else {
        dismissAllowingStateLoss();
      }
    } else if (v.getId() == R.id.btn_img) {
      if (collectAllowed && !rewardCollected) {
        requestCollectAd();
      } else if (adAvailable && (knifeReward || clipReward) && !rewardDoubled) {
        showRewardVideo(v);
      } else {
        dismissAllowingStateLoss();
      }
    } else {
      if (collectAllowed && !rewardCollected) {
        animateOut();
      } else {
        dismissAllowingStateLoss();
      }
    }
  }

  /**
   * Shows the ad that collects a cash reward. A visible spinner acts as the in-flight flag, so
   * repeated taps return early until an ad callback hides it. With no network,
   * AdUtils.showDialogThen receives an action that finishes the dialog without an ad.
   */
  private void requestCollectAd() {
    if (binding.loadingIndicator.getVisibility() == View.VISIBLE || binding.winLoadingIndicator.getVisibility() == View.VISIBLE) {
      return;
    }
    if (bigReward) {
      binding.winLoadingIndicator.setVisibility(View.VISIBLE);
      binding.winLoadingIndicator.show();
      binding.winBtnText.setVisibility(View.INVISIBLE);
    } else {
      binding.loadingIndicator.setVisibility(View.VISIBLE);
      binding.loadingIndicator.show();
      binding.btnText.setVisibility(View.INVISIBLE);
    }

    // closing is set before dismissing so that onDetach skips its own posting. This action itself
    // marks the result type -1 and posts both events.
    Runnable action = () -> {
      closing = true;
      result.setType(-1);
      dismissAllowingStateLoss();
      EventBus.getDefault().post(new ResultHolder(result));
      EventBus.getDefault().post(new DialogClosedEvent());
    };

    if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
      AdUtils.showDialogThen(action, (AppCompatActivity) getActivity());
      return;
    }

    // onAdShown, onAdClosed and onAdCompleted each set rewardCollected and turn the button into
    // OK. onAdLoaded and onAdClicked only hide the spinner and restore the button text.
    AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
      @Override
      public void onAdLoaded() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdShown(boolean isCached) {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
          binding.winBtnText.setText(R.string.common_ok);
          binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
          binding.btnText.setText(R.string.common_ok);
          binding.btnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // From here on, the button and the back key dismiss instead of collecting again, and
        // onDetach posts the result with its type unchanged and without a DialogClosedEvent.
        rewardCollected = true;
      }

      @Override
      public void onAdClicked() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdClosed() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
          binding.winBtnText.setText(R.string.common_ok);
          binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
          binding.btnText.setText(R.string.common_ok);
          binding.btnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        rewardCollected = true;
      }

      @Override
      public void onAdCompleted() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
          binding.winBtnText.setText(R.string.common_ok);
          binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
          binding.btnText.setText(R.string.common_ok);
          binding.btnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        rewardCollected = true;
      }

      @Override
      public void onAdFailed() {
      }
    });
  }

  /**
   * Shows the multiply video. Analytics events first record the tap and whether the rewarded ad
   * was still loading. Spinner visibility then guards against repeated taps. The spinner used
   * follows the layout: win, item (clip or knife), or the coin-only multiple spinner.
   */
  private void showRewardVideo(View view) {
    if (view.getId() == R.id.action) {
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward1_video_click");
    }
    if (view.getId() == R.id.win_btn_img) {
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_video_click");
    }
    if (view.getId() == R.id.action && !AdManager.getInstance().isRewardedReady()) {
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_lockpage_video_click_loading");
    } else if (view.getId() == R.id.win_btn_img && !AdManager.getInstance().isRewardedReady()) {
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_bigreward_video_click_loading");
    }
    if (binding.winLoadingIndicator.getVisibility() == View.VISIBLE
        || binding.multipleLoadingIndicator.getVisibility() == View.VISIBLE
        || binding.loadingIndicator.getVisibility() == View.VISIBLE) {
      return;
    }
    if (bigReward) {
      binding.winLoadingIndicator.setVisibility(View.VISIBLE);
      binding.winLoadingIndicator.show();
      binding.winBtnText.setVisibility(View.GONE);
    } else if (knifeReward || clipReward) {
      binding.loadingIndicator.setVisibility(View.VISIBLE);
      binding.loadingIndicator.show();
      binding.btnText.setVisibility(View.GONE);
    } else {
      binding.multipleLoadingIndicator.setVisibility(View.VISIBLE);
      binding.multipleLoadingIndicator.show();
      binding.btnOk.setVisibility(View.GONE);
    }

    // With no network, the result is posted without any multiplying, and closing keeps onDetach
    // from posting again.
    Runnable action = () -> {
      closing = true;
      dismissAllowingStateLoss();
      EventBus.getDefault().post(new ResultHolder(result));
      EventBus.getDefault().post(new DialogClosedEvent());
    };

    if (!ApiClient.isNetworkAvailable(getActivity().getApplicationContext())) {
      AdUtils.showDialogThen(action, (AppCompatActivity) getActivity());
      return;
    }

    // For clip and knife results, the loaded, shown, clicked and completed callbacks keep the item
    // spinner showing and the button hidden. Only onAdClosed restores the button.
    AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
      @Override
      public void onAdLoaded() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else if (clipReward || knifeReward) {
          binding.loadingIndicator.setVisibility(View.VISIBLE);
          binding.loadingIndicator.show();
          binding.btnText.setVisibility(View.GONE);
        } else {
          binding.multipleLoadingIndicator.setVisibility(View.GONE);
          binding.multipleLoadingIndicator.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdShown(boolean isCached) {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else if (clipReward || knifeReward) {
          binding.loadingIndicator.setVisibility(View.VISIBLE);
          binding.loadingIndicator.show();
          binding.btnText.setVisibility(View.GONE);
        } else {
          binding.multipleLoadingIndicator.setVisibility(View.GONE);
          binding.multipleLoadingIndicator.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdClicked() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else if (clipReward || knifeReward) {
          binding.loadingIndicator.setVisibility(View.VISIBLE);
          binding.loadingIndicator.show();
          binding.btnText.setVisibility(View.GONE);
        } else {
          binding.multipleLoadingIndicator.setVisibility(View.GONE);
          binding.multipleLoadingIndicator.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }
      }

      // The reward is applied when the ad closes. The count animation starts from the original
      // amounts, then the CardResult is multiplied in place. For example, 300 coins and 2 clips
      // with a multiplier of 3 become 900 coins and 6 clips, and the text counts up over 400 ms.
      @Override
      public void onAdClosed() {
        int itemValue = 0;
        if (clipReward) {
          itemValue = result.getClip().getCount();
        } else if (knifeReward) {
          itemValue = result.getRaffle().getCount();
        }
        // This call gets the un-multiplied values as its starting point, which is why it comes
        // before the in-place multiply below.
        animateReward((int) result.getAwardCoin().getAmount(), itemValue);
        result.getAwardCoin().setAmount(result.getAwardCoin().getAmount() * multiplier);
        if (knifeReward) {
          result.getRaffle().setCount(result.getRaffle().getCount() * multiplier);
        } else if (clipReward) {
          result.getClip().setCount(result.getClip().getCount() * multiplier);
        }

        if (view.getId() == R.id.action) {
          StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "Scratch_card_reward1_video_success");
        }

        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
          binding.winBtnText.setText(R.string.common_ok);
          binding.winBtnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else if (clipReward || knifeReward) {
          binding.loadingIndicator.setVisibility(View.GONE);
          binding.loadingIndicator.hide();
          binding.btnText.setVisibility(View.VISIBLE);
          binding.btnText.setText(R.string.common_ok);
          binding.btnText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
          binding.multipleLoadingIndicator.setVisibility(View.GONE);
          binding.multipleLoadingIndicator.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
          binding.btnOk.setText(R.string.common_ok);
          binding.btnOk.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Blocks the multiply path on later taps and keeps onDetach from posting
        // DialogClosedEvent. AdFrequency then refreshes its state.
        rewardDoubled = true;
        AdFrequency.refreshAdState();
      }

      @Override
      public void onAdCompleted() {
        if (bigReward) {
          binding.winLoadingIndicator.setVisibility(View.GONE);
          binding.winLoadingIndicator.hide();
          binding.winBtnText.setVisibility(View.VISIBLE);
        } else if (clipReward || knifeReward) {
          binding.loadingIndicator.setVisibility(View.VISIBLE);
          binding.loadingIndicator.show();
          binding.btnText.setVisibility(View.GONE);
        } else {
          binding.multipleLoadingIndicator.setVisibility(View.GONE);
          binding.multipleLoadingIndicator.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAdFailed() {
      }
    });

    // Set as soon as the ad request is made, before any callback arrives; onDismiss reads it.
    videoWatched = true;
  }

  /**
   * Counts the shown amounts from their base value to base times multiplier over 400 ms, then
   * dismisses 1600 ms after the count ends. For example, with 500 coins and a multiplier of 2, the
   * text reads 750 at fraction 0.5 and 1000 at the end.
   */
  private void animateReward(int coinAmount, int itemAmount) {
    int targetCoinAmount = coinAmount * multiplier;
    int targetItemAmount = itemAmount * multiplier;

    countAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(400);
    countAnimator.addUpdateListener(animation -> {
      updateRewardText((int) (coinAmount + ((targetCoinAmount - coinAmount) * (float) animation.getAnimatedValue())),
          (int) (itemAmount + ((targetItemAmount - itemAmount) * (float) animation.getAnimatedValue())));
    });
    countAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The delayed dismiss first checks that the fragment is not detached, that the activity is
        // alive and that a fragment manager exists, so it does nothing if the dialog was left
        // during the 1600 ms.
        binding.btnOk.postDelayed(() -> {
          if (!isDetached()
              && ActivityUtils.isActivityAlive(getActivity())
              && getFragmentManager() != null) {
            dismissAllowingStateLoss();
          }
        }, 1600);
      }
    });
    countAnimator.start();
  }

  /**
   * Writes the interpolated values into whichever text views populateViews filled: winCoinText for
   * big rewards, the left/right or center texts for clip and knife, and coinText for coin-only
   * results.
   */
  private void updateRewardText(int coinAmount, int itemAmount) {
    if (bigReward) {
      binding.winCoinText.setText(MoneyFormatUtils.formatThousands(coinAmount) + "");
      return;
    }
    if (knifeReward || clipReward) {
      if (binding.leftText.getVisibility() == View.VISIBLE) {
        // The right-hand text uses the knife string format for knife rewards and the plain count
        // for clips.
        binding.leftText.setText(MoneyFormatUtils.formatThousands(coinAmount) + "");
        binding.rightText.setText(clipReward ? itemAmount + "" : ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, itemAmount));
      } else {
        binding.centerText.setText(clipReward ? itemAmount + "" : ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, itemAmount));
      }
    } else {
      binding.coinText.setText(MoneyFormatUtils.formatThousands(coinAmount) + "");
    }
  }

  /**
   * The factor used by the multiply video. populateViews sets it only when an ad is offered, and
   * it stays 0 otherwise.
   */
  private int multiplier;
  /**
   * Held as a field by animateReward; each call replaces it with a new animator.
   */
  private ValueAnimator countAnimator;
}
