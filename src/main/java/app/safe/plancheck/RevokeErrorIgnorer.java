/*
 * Error handler that receives a failed finishPlan request's throwable and drops it without any
 * action.
 */
package app.safe.plancheck;

import io.reactivex.functions.Consumer;

final class RevokeErrorIgnorer<T> implements Consumer<Throwable> {
    public static final RevokeErrorIgnorer INSTANCE = new RevokeErrorIgnorer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
