package com.garvotec.ruby.day.free.daily.utils;

public class RxUtils {
    /**
     * Null-safe; dispose() is called only when isDisposed() returns false.
     */
    public static void disposeQuietly(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
