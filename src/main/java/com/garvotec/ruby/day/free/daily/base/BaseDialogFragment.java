/*
 * Base for data-bound dialog fragments. onCreate sets a no-title style, onCreateView inflates the
 * subclass layout into binding, and onViewCreated sizes the window and applies cancelable.
 * showDialog shows through showSafely using the manager stored by setFragmentManager, so that
 * setter must run first. Every dismiss goes through dismissAllowingStateLoss, which acts only
 * while the host activity is alive. When the dialog closes, onDismiss notifies dismissListener
 * first and then callback.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.utils.ActivityUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends AppCompatDialogFragment {

  protected boolean cancelable = true;
  private DismissListener dismissListener;
  /**
   * Used only when heightFollowsRatio is true; the height is then this multiple of the computed
   * width, not of the screen height.
   */
  protected float heightRatio = 1.0f;
  protected boolean heightFollowsRatio = false;
  protected ActionCallback callback;
  protected T binding;
  private static final String tag = "d";
  protected FragmentManager fragmentManager;

  public void setFragmentManager(FragmentManager fm) {
    fragmentManager = fm;
  }

  public BaseDialogFragment showDialog() {
    this.showSafely(fragmentManager);
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A later setCancelable(cancelable) in onViewCreated decides whether an outside touch can
    // still close the dialog.
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    // The subclass layout is inflated without attaching it to container; the dialog adds the root
    // itself.
    binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false);

    return binding.getRoot();
  }

  @Override
  public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    if (dismissListener != null) {
      dismissListener.onDismissed(dialog);
    }
    if (callback != null) {
      callback.onAction();
    }
  }

  public DismissListener getDismissListener() {
    return dismissListener;
  }

  public BaseDialogFragment setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  public void setCallback(ActionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void dismiss() {
    // Routing plain dismiss here means that dismissing after state has been saved does not throw.
    dismissAllowingStateLoss();
  }

  @Override
  public void dismissAllowingStateLoss() {
    // If any check fails, nothing happens, so neither dismissListener nor callback runs.
    if (!isDetached() && ActivityUtils.isActivityAlive(getActivity()) && getFragmentManager() != null) {
      super.dismissAllowingStateLoss();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    applyDialogLayout(getDialog());

    this.setCancelable(cancelable);
  }

  public void applyDialogLayout(Dialog dialog) {
    if (dialog != null) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      // Needs an attached activity; this holds when it is called from onViewCreated.
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

      Window window = getDialog().getWindow();
      window.getDecorView().setPadding(0, 0, 0, 0);

      WindowManager.LayoutParams params = window.getAttributes();
      // Example: on a 1080 px wide screen with the default ratio of 0.75, the width is 810 px.
      params.width = (int) (displayMetrics.widthPixels * getWidthRatio());

      if (heightFollowsRatio) {
        // Example: a width of 810 with heightRatio 1.2 gives a height of (int) 972.0, which is
        // 972.
        params.height = (int) (params.width * heightRatio);
      } else {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      }

      // This subclass hook runs after the size is computed but before the attributes are written
      // back to the window.
      configureWindow(window);

      window.setAttributes(params);
      // A ColorDrawable with no arguments has color 0, which is fully transparent, so only the
      // layout draws.
      window.setBackgroundDrawable(new ColorDrawable());
    }
  }

  protected void configureWindow(Window window) {

  }

  /**
   * Fraction of the screen width the dialog takes; subclasses override it to change the width.
   */
  protected float getWidthRatio() {
    return 0.75f;
  }

  public abstract int getLayoutRes();

  /**
   * Used as the fragment tag in showSafely; all subclasses share it unless they override this
   * method.
   */
  public String getDialogTag() {
    return tag;
  }

  public void showSafely(FragmentManager manager) {
    try {
      // Removing this fragment first lets a repeated show avoid an "already added" error; any
      // exception is only logged, so a failed show is silent.
      manager.beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
      super.show(manager, this.getDialogTag());
    } catch (Exception e) {
      Logger.warn("TAG", "========java.lang.IllegalStateException: Fragment already added:=========>>>1:");
    }
  }

  /**
   * False before the dialog exists, as well as after it is hidden.
   */
  public boolean isShowing() {
    return getDialog() != null && getDialog().isShowing();
  }

  public interface DismissListener {
    void onDismissed(DialogInterface dialog);
  }
}
