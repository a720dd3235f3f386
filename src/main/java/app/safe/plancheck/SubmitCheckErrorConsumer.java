package app.safe.plancheck;

import io.reactivex.functions.Consumer;

/**
 * Passing a handler keeps submit failures away from RxJava's global error handler.
 */
final class SubmitCheckErrorConsumer<T> implements Consumer<Throwable> {
    public static final SubmitCheckErrorConsumer INSTANCE = new SubmitCheckErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
