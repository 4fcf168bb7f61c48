package com.garvotec.ruby.day.free.daily.base;

import b.a.i_2;

public abstract class RxObserver<T> implements i_2<T> {
    protected b.a.b.b_2 disposable;

    @Override
    public void a(b.a.b.b_2 d) {
        // Kept so the other two callbacks can reach it; both skip it while it is null.
        this.disposable = d;
    }

    @Override
    public void L_() {
        if (disposable != null && !disposable.N_()) {
            disposable.a();
        }
    }

    @Override
    public void a(Throwable e) {
        if (disposable != null && !disposable.N_()) {
            disposable.a();
        }
    }
}
