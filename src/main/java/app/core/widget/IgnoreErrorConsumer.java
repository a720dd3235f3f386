package app.core.widget;

/**
 * Swallows every error. Failed print requests get no handling beyond the loading transformer.
 */
final class IgnoreErrorConsumer<T> implements g.a.u.d_2<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void a(Throwable it) {
    }
}
