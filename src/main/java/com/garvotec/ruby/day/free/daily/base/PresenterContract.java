/*
 * Contract between a presenter and its view. A presenter is attached with an ActivityEvent
 * lifecycle provider and detached later. A view only has to supply a Context.
 */
package com.garvotec.ruby.day.free.daily.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface PresenterContract {

    interface Presenter<V extends ContextView> {

        void attachView(V view, LifecycleProvider<ActivityEvent> lifecycleProvider);

        void detachView();
    }

    interface ContextView {

        Context getViewContext();
    }
}
