/*
 * Error handler for finishCheck that takes the failure and does nothing, so no message reaches the
 * view.
 */
package app.safe.plancheck;

import io.reactivex.functions.Consumer;

final class FinishCheckErrorConsumer<T> implements Consumer<Throwable> {
    public static final FinishCheckErrorConsumer INSTANCE = new FinishCheckErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
