/*
 * Base for data-bound support fragments. The binding is inflated once and kept across view
 * recreation, and initOnce and initView run only on the first onViewCreated. Each instance
 * registers with EventBus in onAttach and unregisters in onDetach. The String subscriber gives the
 * class the @Subscribe method that EventBus requires for registration. The user-visible hint
 * drives onUserVisible and onUserInvisible, and by default each visible hint triggers onLazyLoad.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends ViewDataBinding> extends BaseSupportFragment {

  /**
   * All four transitions use the no_anim resource; subclasses can return this from
   * onCreateFragmentAnimator.
   */
  public static FragmentAnimator noAnimator = new FragmentAnimator(R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.no_anim);
  /**
   * Enter and exit slide from the bottom; the pop transitions use anim_null_and_pending.
   */
  private static FragmentAnimator slideAnimator = new FragmentAnimator(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.anim_null_and_pending, R.anim.anim_null_and_pending);
  protected T binding;

  protected Activity activity;

  /**
   * Cleared after the first onViewCreated, so initialisation does not run again on later view
   * creations.
   */
  private boolean needsInit = true;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (binding == null) {
      // Inflated with no parent, so the root can be reused across view recreation.
      binding = DataBindingUtil.inflate(inflater, getLayoutId(), null, false);
      if (shouldPadStatusBar()) {
        // Pads the top by the status bar height so content starts below the status bar when a
        // subclass opts in.
        getRootView().setPadding(0, DensityUtils.getStatusBarHeight(getSafeContext()), 0, 0);
      }
    }

    // The kept root may still belong to the previous container; Android throws if a view that
    // already has a parent is added again.
    ViewParent parent = binding.getRoot().getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(binding.getRoot());
    }

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // Because the binding survives, views set up here stay valid on later view creations, so they
    // are set up only once.
    if (needsInit) {
      initOnce();
      initView(rootView);
      needsInit = false;
    }
  }

  /**
   * Mirrors the last user-visible hint.
   */
  private boolean userVisible = false;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      userVisible = true;
      onUserVisible();
    } else {
      userVisible = false;
      onUserInvisible();
    }
  }

  /**
   * Runs on every visible hint, not just the first; subclasses guard against repeated loads if
   * needed.
   */
  protected void onUserVisible() {
    onLazyLoad();
  }

  protected void onUserInvisible() {
  }

  protected void onLazyLoad() {
  }

  @Override
  public void onAttach(Activity activity) {
    this.activity = activity;
    // Registration happens before super.onAttach; onDetach undoes it before the fragment is
    // detached.
    EventBus.getDefault().register(this);
    super.onAttach(activity);
    attached = true;
  }

  private boolean attached;

  @Override
  public void onDetach() {
    EventBus.getDefault().unregister(this);
    super.onDetach();
    attached = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  protected void initOnce() {

  }

  //使用 EventBus 来统一监听 String 信息
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(String event) {

  }

  /**
   * Falls back to the application context while the fragment has no host.
   */
  protected Context getSafeContext() {
    Context context = getContext();
    if (context == null) {
      return MoneyApplication.getAppContext();
    }
    return context;
  }

  /**
   * Valid only after onCreateView has created the binding.
   */
  protected View getRootView() {
    return binding.getRoot();
  }

  protected void finishHostActivity() {
    if (activity != null) {
      activity.finish();
    }
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    // Overrides the delegate's animator, so every subclass slides from the bottom unless it
    // overrides onCreateFragmentAnimator again.
    return slideAnimator;
  }

  protected abstract void initView(View rootView);

  protected abstract int getLayoutId();

  /**
   * Subclasses return true to get the status-bar top padding in onCreateView.
   */
  protected boolean shouldPadStatusBar() {
    return false;
  }

  /**
   * Whether the screen still has a reward to offer on its next show (home's first gift).
   */
  public boolean isRewardEnabled() {
    return false;
  }
}
