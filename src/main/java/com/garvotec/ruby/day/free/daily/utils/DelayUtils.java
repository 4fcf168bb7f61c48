package com.garvotec.ruby.day.free.daily.utils;

import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.base.RxErrorHandler;

import java.util.concurrent.TimeUnit;

public class DelayUtils {
    public static void subscribeDelayed(NoOpConsumer<String> consumer, RxErrorHandler errorHandler, long delayMillis) {
        // The disposable is dropped, so the caller cannot cancel this delay.
        b.a.c_2.b("").a(delayMillis, TimeUnit.MILLISECONDS).a(b.a.i.a_2.b()).a(consumer, errorHandler);
    }
    
    public static void subscribe(NoOpConsumer<String> consumer) {
        // Uses zero delay and a fresh error handler.
        subscribeDelayed(consumer, new RxErrorHandler(), 0);
    }

    public static b.a.b.b_2 subscribeDelayedWithDisposable(NoOpConsumer<String> consumer, RxErrorHandler errorHandler, long delayMillis) {
        // Differs from subscribeDelayed in its scheduler argument and in returning the disposable,
        // which can be passed to RxUtils.disposeQuietly.
        return b.a.c_2.b("").a(delayMillis, TimeUnit.MILLISECONDS).a(b.a.a.b.a_2.a()).a(consumer, errorHandler);
    }

    public static b.a.b.b_2 subscribeWithDisposable(NoOpConsumer<String> consumer) {
        return subscribeDelayedWithDisposable(consumer, new RxErrorHandler(), 0);
    }

    public static b.a.b.b_2 subscribeAfterDelay(NoOpConsumer<String> consumer, long delayMillis) {
        return subscribeDelayedWithDisposable(consumer, new RxErrorHandler(), delayMillis);
    }
}
