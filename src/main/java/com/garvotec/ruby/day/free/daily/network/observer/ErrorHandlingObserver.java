package com.garvotec.ruby.day.free.daily.network.observer;

import com.garvotec.ruby.day.free.daily.base.RxObserver;

public abstract class ErrorHandlingObserver<T> extends RxObserver<T> {
    @Override
    public void onError(Throwable t) {
        // handleError runs before the superclass handling, so the subclass sees every error first.
        handleError();
        super.onError(t);
    }

    /**
     * Each value goes to onSuccess unless a subclass takes onNext itself.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    public abstract void handleError();
}
