package com.garvotec.ruby.day.free.daily.base;

/**
 * Discards every value, for places that need a consumer but no action.
 */
public class NoOpConsumer<T> implements b.a.d.d_2<T> {
    @Override
    public void a(T t) {

    }
}
