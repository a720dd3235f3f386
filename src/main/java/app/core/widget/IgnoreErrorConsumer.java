/*
 * Swallows every Throwable it receives; the shared INSTANCE is passed as an RxJava error callback.
 */
package app.core.widget;

final class IgnoreErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable it) {
    }
}
