package com.garvotec.ruby.day.free.daily.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class BaseSupportFragment extends com.trello.rxlifecycle2.components.support.a_2 implements ISupportFragment {
  /**
   * Lifecycle and navigation calls are forwarded to this delegate, and the order relative to super
   * differs per method.
   */
  final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
  protected FragmentActivity fragmentActivity;

  @Override
  public SupportFragmentDelegate m() {
    return this.delegate;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.delegate.a(activity);
    // Stays null until onAttach has run.
    this.fragmentActivity = this.delegate.l();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.delegate.a(savedInstanceState);
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    return this.delegate.a(transit, enter, nextAnim);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.delegate.c(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    this.delegate.b(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    this.delegate.a();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.delegate.b();
  }

  @Override
  public void onDestroyView() {
    // The delegate runs before super here and in onDestroy; everywhere else super goes first.
    this.delegate.c();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    this.delegate.d();
    super.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.delegate.a(hidden);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // BaseFragment overrides this and calls super, so the delegate still receives every change.
    this.delegate.b(isVisibleToUser);
  }

  @Override
  public void a(Bundle savedInstanceState) {
    this.delegate.d(savedInstanceState);
  }

  @Override
  public void b(Bundle outState) {
    this.delegate.e(outState);
  }

  @Override
  public void n() {
    this.delegate.e();
  }

  @Override
  public void o() {
    this.delegate.f();
  }

  /**
   * This is final, so subclasses cannot change this result.
   */
  @Override
  public final boolean p() {
    return this.delegate.g();
  }

  @Override
  public FragmentAnimator k() {
    return this.delegate.h();
  }

  @Override
  public boolean q() {
    return this.delegate.j();
  }

  @Override
  public void a(int requestCode, int resultCode, Bundle data) {
    this.delegate.a(requestCode, resultCode, data);
  }

  @Override
  public void c(Bundle savedInstanceState) {
    this.delegate.f(savedInstanceState);
  }


}
