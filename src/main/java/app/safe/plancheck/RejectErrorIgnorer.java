package app.safe.plancheck;

import io.reactivex.functions.Consumer;

/**
 * Error handler for backPlan. It discards the error, so no view callback fires.
 */
final class RejectErrorIgnorer<T> implements Consumer<Throwable> {
    public static final RejectErrorIgnorer INSTANCE = new RejectErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
