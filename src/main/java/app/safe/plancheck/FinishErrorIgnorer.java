package app.safe.plancheck;

import io.reactivex.functions.Consumer;

/**
 * Error handler for deletePlan. It discards the error, so no view callback fires.
 */
final class FinishErrorIgnorer<T> implements Consumer<Throwable> {
    public static final FinishErrorIgnorer INSTANCE = new FinishErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
