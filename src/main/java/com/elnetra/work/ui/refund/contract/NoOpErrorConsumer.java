/*
 * An RxJava error consumer that ignores every throwable it receives, shared through one static
 * instance.
 */
package com.elnetra.work.ui.refund.contract;

import io.reactivex.functions.Consumer;

final class NoOpErrorConsumer<T> implements Consumer<Throwable> {

    public static final NoOpErrorConsumer<Object> INSTANCE = new NoOpErrorConsumer<>();

    @Override
    public final void accept(Throwable e) {

    }
}
