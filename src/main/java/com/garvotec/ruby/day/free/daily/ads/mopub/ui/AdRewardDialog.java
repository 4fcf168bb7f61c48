/*
 * Base for reward dialogs. It wraps each subclass layout inside a shared outer layout that carries
 * a ribbon animation, and it asks AdManager to preload ads whenever the dialog is dismissed.
 * Subclasses supply only getLayoutRes; the inner view goes to the inherited binding field and the
 * outer view to outerBinding.
 */
package com.garvotec.ruby.day.free.daily.ads.mopub.ui;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.log.AdLogger;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.databinding.RewardAdDialogBinding;
import com.garvotec.ruby.day.free.daily.utils.SvgaUtils;

/**
 * 获得奖励弹窗的基类
 */
public abstract class AdRewardDialog<T extends ViewDataBinding> extends BaseDialogFragment<T> {
  private RewardAdDialogBinding outerBinding;//外层布局，子布局加载到其容器中

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The title feature must be requested before the dialog's content view is set, and that
    // happens after onCreateView returns.
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    outerBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_reward_with_ad, container, false);
    // The subclass layout is inflated without attaching and then added by hand, so binding holds
    // the inner layout and outerBinding holds the outer one.
    binding = DataBindingUtil.inflate(inflater, getLayoutRes(), outerBinding.container, false);
    outerBinding.container.addView(binding.getRoot());
    return outerBinding.getRoot();
  }



  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after onCreateView, so outerBinding is set. The ribbon plays a single loop.
    setupRibbonAnimation();
  }



  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    AdLogger.logInfo("RewardWithAdDialog onDismiss()");
    // This runs on every dismissal, including a cancel by touching outside the dialog.
    AdManager.getInstance().preloadAds();
  }

  private void setupRibbonAnimation() {
    // ribbonView belongs to the outer layout, so every subclass gets the ribbon without declaring
    // one in its own layout.
    outerBinding.ribbonView.setLoops(1);
    SvgaUtils.loadSvgaFromAssets("img_popup_collect_pieces_coloured_ribbon.svga", outerBinding.ribbonView);
  }

}
