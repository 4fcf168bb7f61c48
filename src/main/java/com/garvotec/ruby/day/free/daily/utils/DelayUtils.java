/*
 * Runs a callback once after an optional delay by emitting a single empty string through an RxJava
 * Flowable to the given consumer. The variants differ in where the consumer runs and whether the
 * caller can cancel it. subscribeDelayed delivers on an io thread and keeps no handle. The
 * WithDisposable variants deliver on the Android main thread and return the Disposable. The
 * shorter overloads supply a new RxErrorHandler and a delay of zero or the one passed in.
 */
package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.base.RxErrorHandler;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DelayUtils {
    /**
     * delay waits on RxJava's computation scheduler by default, then observeOn hands delivery to
     * an io thread; nothing is returned, so a pending run cannot be cancelled.
     */
    public static void subscribeDelayed(NoOpConsumer<String> consumer, RxErrorHandler errorHandler, long delayMillis) {
        Flowable.just("").delay(delayMillis, TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).subscribe(consumer, errorHandler);
    }
    
    public static void subscribe(NoOpConsumer<String> consumer) {
        subscribeDelayed(consumer, new RxErrorHandler(), 0);
    }

    public static Disposable subscribeDelayedWithDisposable(NoOpConsumer<String> consumer, RxErrorHandler errorHandler, long delayMillis) {
        // Disposing the returned handle before the delay ends stops the consumer from running; it
        // runs on the main thread, so it may touch views.
        return Flowable.just("").delay(delayMillis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorHandler);
    }

    public static Disposable subscribeWithDisposable(NoOpConsumer<String> consumer) {
        return subscribeDelayedWithDisposable(consumer, new RxErrorHandler(), 0);
    }

    public static Disposable subscribeAfterDelay(NoOpConsumer<String> consumer, long delayMillis) {
        return subscribeDelayedWithDisposable(consumer, new RxErrorHandler(), delayMillis);
    }
}
