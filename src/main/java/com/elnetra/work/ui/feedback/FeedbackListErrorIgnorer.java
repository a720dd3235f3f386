package com.elnetra.work.ui.feedback;

import io.reactivex.functions.Consumer;

/**
 * Error handler that does nothing. A failed feedback page load leaves the list unchanged.
 */
final class FeedbackListErrorIgnorer<T> implements Consumer<Throwable> {
    public static final FeedbackListErrorIgnorer INSTANCE = new FeedbackListErrorIgnorer();

    FeedbackListErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
