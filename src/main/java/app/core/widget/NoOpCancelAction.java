/*
 * Shared action for the cancel button that does nothing and returns Unit; the default-filling path
 * uses it when mask bit 0x200 is set.
 */
package app.core.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCancelAction extends Lambda<Unit> implements Function0<Unit> {
  public static final NoOpCancelAction INSTANCE;

  static {
    INSTANCE = new NoOpCancelAction();
  }

  NoOpCancelAction() {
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
