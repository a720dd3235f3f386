package com.elnetra.work.ui.feedback.detail;

import io.reactivex.functions.Consumer;

/**
 * Consumes the submit-with-files error so RxJava does not route it to its global handler. Nothing
 * is shown to the user.
 */
final class SubmitErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
    public static final SubmitErrorIgnorer instance = new SubmitErrorIgnorer();
}
