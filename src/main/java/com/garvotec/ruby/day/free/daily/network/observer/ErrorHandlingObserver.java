package com.garvotec.ruby.day.free.daily.network.observer;

import com.garvotec.ruby.day.free.daily.base.RxObserver;

public abstract class ErrorHandlingObserver<T> extends RxObserver<T> {
    @Override
    public void a(Throwable t) {
        // handleError runs before the superclass handling, so the subclass sees every error first.
        handleError();
        super.a(t);
    }

    public abstract void handleError();
}
