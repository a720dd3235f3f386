package com.elnetra.work.ui.refund.binder;

import e.a.a.b_2;
import e.a.a.f_2;

/**
 * Holds no state, so the one shared instance can serve any dialog. It only dismisses.
 */
final class DialogDismissListener implements f_2.m_2 {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void a(f_2 dialog, b_2 which) {
        h.z.d.i_2.d(dialog, "dialog");
        dialog.dismiss();
    }
}
