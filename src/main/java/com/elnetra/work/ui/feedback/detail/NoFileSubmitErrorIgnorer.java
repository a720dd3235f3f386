package com.elnetra.work.ui.feedback.detail;

import io.reactivex.functions.Consumer;

/**
 * Consumes errors from the no-attachment submit so RxJava does not report them as unhandled. The
 * view gets no callback.
 */
final class NoFileSubmitErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
    public static final NoFileSubmitErrorIgnorer instance = new NoFileSubmitErrorIgnorer();
}
