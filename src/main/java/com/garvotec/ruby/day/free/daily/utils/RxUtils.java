package com.garvotec.ruby.day.free.daily.utils;

public class RxUtils {
    /**
     * Null-safe; a() is called only when N_() returns false.
     */
    public static void disposeQuietly(b.a.b.b_2 disposable) {
        if (disposable != null && !disposable.N_()) {
            disposable.a();
        }
    }
}
