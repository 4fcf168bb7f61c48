/*
 * Adapts RxFragment to the Fragmentation library's ISupportFragment by forwarding each lifecycle,
 * visibility, animation, back and result callback to a SupportFragmentDelegate. Most overrides
 * call super first and then the delegate. onDestroyView and onDestroy notify the delegate first,
 * before the framework teardown. The delegate also supplies fragmentActivity once the fragment is
 * attached.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseSupportFragment extends RxFragment implements ISupportFragment {
  /**
   * Created together with the fragment, so it exists before any lifecycle callback forwards to it.
   */
  final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
  protected FragmentActivity fragmentActivity;

  @Override
  public SupportFragmentDelegate getSupportDelegate() {
    return this.delegate;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.delegate.onAttach(activity);
    // Read after the delegate's onAttach so the delegate has already taken the activity.
    this.fragmentActivity = this.delegate.getActivity();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.delegate.onCreate(savedInstanceState);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    return this.delegate.onCreateAnimation(transit, enter, nextAnim);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.delegate.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    this.delegate.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.delegate.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.delegate.onPause();
  }

  @Override
  public void onDestroyView() {
    // The delegate is told before the view is destroyed, while it can still reach it.
    this.delegate.onDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    this.delegate.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.delegate.onHiddenChanged(hidden);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.delegate.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onEnterAnimationEnd(Bundle savedInstanceState) {
    // These ISupportFragment callbacks have no framework super; they only reach the delegate.
    this.delegate.onEnterAnimationEnd(savedInstanceState);
  }

  @Override
  public void onLazyInitView(Bundle outState) {
    this.delegate.onLazyInitView(outState);
  }

  @Override
  public void onSupportVisible() {
    this.delegate.onSupportVisible();
  }

  @Override
  public void onSupportInvisible() {
    this.delegate.onSupportInvisible();
  }

  @Override
  public final boolean isSupportVisible() {
    return this.delegate.isSupportVisible();
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    // BaseFragment overrides this to use a slide animator instead.
    return this.delegate.onCreateFragmentAnimator();
  }

  @Override
  public boolean onBackPressedSupport() {
    return this.delegate.onBackPressedSupport();
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    this.delegate.onFragmentResult(requestCode, resultCode, data);
  }

  @Override
  public void onNewBundle(Bundle savedInstanceState) {
    this.delegate.onNewBundle(savedInstanceState);
  }


}
