package com.elnetra.work.ui.refund;

import g.a.u.d_2;

final class ErrorIgnorer<T> implements d_2<Throwable> {

    public static final ErrorIgnorer a = new ErrorIgnorer();

    @Override
    public final void a(Throwable it) {
    }
}
