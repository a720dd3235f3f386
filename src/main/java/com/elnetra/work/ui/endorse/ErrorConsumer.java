/*
 * Shared RxJava error handler that only prints the stack trace of any failure it receives.
 */
package com.elnetra.work.ui.endorse;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    public final static ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
