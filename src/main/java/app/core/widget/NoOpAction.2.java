package app.core.widget;

import h.t;

/**
 * Callback that does nothing. createMenuButton never invokes the action it receives.
 */
final class NoOpAction extends h.z.d.j_2 implements h.z.c.a<t> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public t a() {
        doNothing();
        return t.a;
    }
}
