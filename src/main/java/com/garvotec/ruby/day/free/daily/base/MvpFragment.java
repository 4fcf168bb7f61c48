/*
 * Fragment base that creates its presenter and attaches this fragment as both view and lifecycle
 * provider inside initOnce, so this happens on the first onViewCreated. The presenter is detached
 * in onDestroy, before super.onDestroy runs.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.databinding.ViewDataBinding;

public abstract class MvpFragment<DB extends ViewDataBinding, P extends PresenterContract.Presenter, V extends PresenterContract.ContextView> extends BaseFragment<DB> {
  protected P presenter;

  @Override
  protected void initOnce() {
    super.initOnce();
    // The presenter is created only once; an existing one is reattached.
    if (presenter == null) {
      presenter = createPresenter();
    }
    // The null check allows createPresenter to return null, in which case no presenter is
    // attached.
    if (presenter != null) {
      //noinspection unchecked
      presenter.attachView((V) this, this);
    }
  }

  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  protected abstract P createPresenter();
}
