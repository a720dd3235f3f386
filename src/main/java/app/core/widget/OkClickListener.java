/*
 * Handles the positive-button click: it dismisses the dialog, then invokes the stored OK action,
 * in the same order as the other two button listeners.
 */
package app.core.widget;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function0;

final class OkClickListener implements MaterialDialog.SingleButtonCallback {
  final Function0 action;

  OkClickListener(Function0 action) {
    this.action = action;
  }

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
    action.invoke();
  }
}
