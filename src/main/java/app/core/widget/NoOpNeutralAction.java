/*
 * Shared action for the neutral button that does nothing and returns Unit; the default-filling
 * path uses it when mask bit 0x80 is set.
 */
package app.core.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpNeutralAction extends Lambda<Unit> implements Function0<Unit> {
  public static final NoOpNeutralAction INSTANCE;

  static {
    INSTANCE = new NoOpNeutralAction();
  }

  NoOpNeutralAction() {
    super(0);
  }

  @Override
  public Unit invoke() {
    doNothing();
    return Unit.INSTANCE;
  }

  public final void doNothing() {
  }
}
