package com.elnetra.work.ui.refund.contract;

import g.a.u.d_2;

/**
 * This error consumer discards the throwable. One shared instance serves every subscription that
 * uses it.
 */
final class NoOpErrorConsumer<T> implements d_2<Throwable> {

    public static final NoOpErrorConsumer<Object> INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void a(Throwable e) {

    }
}
