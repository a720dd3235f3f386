package app.core.widget;

import kotlin.Unit;

/**
 * Stateless callback returning Unit.INSTANCE; the menu buttons receive it as their action.
 * createMenuButton never invokes the action it receives.
 */
final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpAction() {
        super(0);
    }
}
