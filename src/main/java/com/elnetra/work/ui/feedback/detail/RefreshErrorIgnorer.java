/*
 * Discards errors from the finish-and-reload chain, so a failure shows nothing and posts no
 * ReloadEvent.
 */
package com.elnetra.work.ui.feedback.detail;

import io.reactivex.functions.Consumer;

final class RefreshErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
    }
    public static final RefreshErrorIgnorer instance = new RefreshErrorIgnorer();
}
