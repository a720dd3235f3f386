package app.safe.plancheck;

import io.reactivex.functions.Consumer;

/**
 * Passing a handler keeps signature failures away from RxJava's global error handler.
 */
final class SignatureErrorConsumer<T> implements Consumer<Throwable> {
    public static final SignatureErrorConsumer INSTANCE = new SignatureErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
