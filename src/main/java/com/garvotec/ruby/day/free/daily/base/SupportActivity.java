/*
 * RxAppCompatActivity that hosts Fragmentation fragments by forwarding create, post-create,
 * destroy, touch, back and animator calls to a SupportActivityDelegate. The helper methods wrap
 * the delegate or SupportHelper to load a root fragment, replace fragments, post actions and look
 * up fragments in the support fragment manager.
 */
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
  final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

  @Override
  public SupportActivityDelegate getSupportDelegate() {
    return this.delegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.delegate.onCreate(savedInstanceState);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    this.delegate.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // The delegate is told before the framework destroys the activity.
    this.delegate.onDestroy();
    super.onDestroy();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // If the delegate consumes the touch, the normal dispatch is skipped.
    return this.delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
  }

  @Override
  public final void onBackPressed() {
    // Final, so every back press goes through the delegate; subclasses override
    // onBackPressedSupport instead.
    this.delegate.onBackPressed();
  }

  @Override
  public void onBackPressedSupport() {
    this.delegate.onBackPressedSupport();
  }

  @Override
  public FragmentAnimator getFragmentAnimator() {
    return this.delegate.getFragmentAnimator();
  }

  @Override
  public FragmentAnimator onCreateFragmentAnimator() {
    return this.delegate.onCreateFragmentAnimator();
  }

  public void enqueueAction(Runnable runnable) {
    // Queues the runnable through the delegate rather than running it immediately.
    this.delegate.post(runnable);
  }

  public void loadFragment(int containerId, ISupportFragment toFragment) {
    this.delegate.loadRootFragment(containerId, toFragment);
  }

  public void startFragment(ISupportFragment toFragment, boolean addToBack) {
    // Replaces the current fragment; addToBack decides whether the change goes onto the back
    // stack.
    this.delegate.replaceFragment(toFragment, addToBack);
  }

  public ISupportFragment getTopFragment() {
    return SupportHelper.getTopFragment(this.getSupportFragmentManager());
  }

  public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
    return SupportHelper.findFragment(this.getSupportFragmentManager(), fragmentClass);
  }

}
