/*
 * RxJava error consumer that passes each throwable to Logger.logThrowable and does not rethrow, so
 * an error ends the stream with only a log entry.
 */
package com.garvotec.ruby.day.free.daily.base;

import io.reactivex.functions.Consumer;

import com.garvotec.ruby.day.free.daily.utils.Logger;

public class RxErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Logger.logThrowable(throwable);
    }
}
