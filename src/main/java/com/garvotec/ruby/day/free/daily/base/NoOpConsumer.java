package com.garvotec.ruby.day.free.daily.base;

import io.reactivex.functions.Consumer;

/**
 * Discards every value, for places that need a consumer but no action.
 */
public class NoOpConsumer<T> implements Consumer<T> {
    /**
     * Subclasses take the value under accept, onNext or onResult.
     */
    @Override
    public void accept(T t) {
        onNext(t);
    }

    public void onNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }
}
