/*
 * Stateless MaterialDialog button callback that only dismisses the dialog it is attached to, so
 * the single INSTANCE can serve any number of dialogs.
 */
package com.elnetra.work.ui.refund.binder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogDismissListener implements MaterialDialog.SingleButtonCallback {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        dialog.dismiss();
    }
}
