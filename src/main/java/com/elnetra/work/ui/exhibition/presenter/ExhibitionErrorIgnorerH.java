/*
 * Empty error callback for the pending-highlights request in ExhibitionPresenter; its shared
 * INSTANCE discards every Throwable passed to accept.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class ExhibitionErrorIgnorerH<T> implements Consumer<Throwable> {
    public static final ExhibitionErrorIgnorerH INSTANCE = new ExhibitionErrorIgnorerH();

    ExhibitionErrorIgnorerH() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
