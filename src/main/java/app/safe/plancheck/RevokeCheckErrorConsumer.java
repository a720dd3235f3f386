/*
 * Error handler for revokeCheck; it takes the failure and does nothing, so the user sees no
 * message.
 */
package app.safe.plancheck;

import io.reactivex.functions.Consumer;

final class RevokeCheckErrorConsumer<T> implements Consumer<Throwable> {
    public static final RevokeCheckErrorConsumer INSTANCE = new RevokeCheckErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
