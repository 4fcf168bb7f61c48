/*
 * Activity base that creates its presenter once in bindPresenter and attaches this activity as
 * both view and lifecycle provider. The presenter is detached in onDestroy, before super.onDestroy
 * runs.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.databinding.ViewDataBinding;

public abstract class BaseMvpActivity<DB extends ViewDataBinding, P extends PresenterContract.Presenter, V extends PresenterContract.ContextView> extends BaseActivity<DB> {

    protected P presenter;

    @Override
    protected void bindPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Subclasses must implement V so that this activity can serve as the presenter's view.
        presenter.attachView((V) this, this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
