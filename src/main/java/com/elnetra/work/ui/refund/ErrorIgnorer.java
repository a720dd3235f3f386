/*
 * Shared RxJava error consumer that silently discards every throwable passed to it.
 */
package com.elnetra.work.ui.refund;

import io.reactivex.functions.Consumer;

final class ErrorIgnorer<T> implements Consumer<Throwable> {

    public static final ErrorIgnorer a = new ErrorIgnorer();

    @Override
    public final void accept(Throwable it) {
    }
}
