/*
 * Observer base that keeps the Disposable from onSubscribe and disposes it on completion or error.
 * onNext is left to subclasses.
 */
package com.garvotec.ruby.day.free.daily.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {
    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onComplete() {
        // The check skips a missing or already disposed subscription, so a late terminal event is
        // harmless.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
