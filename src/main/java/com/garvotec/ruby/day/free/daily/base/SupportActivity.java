package com.garvotec.ruby.day.free.daily.base;

import android.os.Bundle;
import android.view.MotionEvent;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends RxAppCompatActivity implements ISupportActivity {
  /**
   * Lifecycle and navigation calls below are forwarded to this delegate.
   */
  final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

  @Override
  public SupportActivityDelegate f() {
    return this.delegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The delegate is called after super here, but before super in onDestroy.
    this.delegate.a(savedInstanceState);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    this.delegate.b(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    this.delegate.g();
    super.onDestroy();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // When the delegate returns true, the event never reaches super.dispatchTouchEvent.
    return this.delegate.a(ev) || super.dispatchTouchEvent(ev);
  }

  @Override
  public final void onBackPressed() {
    // This is final, so subclasses cannot change back handling; it goes only through the delegate.
    this.delegate.e();
  }

  @Override
  public void g() {
    this.delegate.f();
  }

  @Override
  public FragmentAnimator h() {
    return this.delegate.b();
  }

  @Override
  public FragmentAnimator i() {
    return this.delegate.c();
  }

  public void enqueueAction(Runnable runnable) {
    this.delegate.a(runnable);
  }

  public void loadFragment(int containerId, ISupportFragment toFragment) {
    this.delegate.a(containerId, toFragment);
  }

  public void startFragment(ISupportFragment toFragment, boolean addToBack) {
    this.delegate.a(toFragment, addToBack);
  }

  /**
   * Both lookups search the support fragment manager.
   */
  public ISupportFragment getTopFragment() {
    return SupportHelper.a(this.getSupportFragmentManager());
  }

  public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
    return SupportHelper.a(this.getSupportFragmentManager(), fragmentClass);
  }

}
