/*
 * Presenter base that holds the view and lifecycle provider between attachView and detachView.
 * detachView clears only the view, so getContext returns null afterwards while the lifecycle
 * provider stays set.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class BasePresenter<V extends PresenterContract.ContextView> implements PresenterContract.Presenter<V> {
    protected V view;
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    @Override
    public void attachView(V view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * Returns null before attachView and after detachView.
     */
    public Context getContext() {
        if (view != null) {
            return view.getViewContext();
        }
        return null;
    }

    protected LifecycleProvider<ActivityEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
