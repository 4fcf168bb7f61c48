package com.garvotec.ruby.day.free.daily.base;

import com.garvotec.ruby.day.free.daily.utils.Logger2;

public class RxErrorHandler implements b.a.d.d_2<Throwable> {
    @Override
    public void a(Throwable throwable) {
        // Each throwable is logged and not rethrown.
        Logger2.logThrowable(throwable);
    }
}
