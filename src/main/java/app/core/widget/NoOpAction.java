package app.core.widget;

import h.t;

/**
 * Stateless callback returning t.a; the menu buttons receive it as their action.
 */
final class NoOpAction extends h.z.d.j_2 implements h.z.c.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object a() {
        this.doNothing();
        return t.a;
    }

    public final void doNothing() {
    }

    NoOpAction() {
        super(0);
    }
}
