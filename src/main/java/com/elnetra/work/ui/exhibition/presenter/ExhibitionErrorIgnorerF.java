/*
 * Empty error callback for the position-1 highlights request in ExhibitionPresenter; its shared
 * INSTANCE discards every Throwable passed to accept.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class ExhibitionErrorIgnorerF<T> implements Consumer<Throwable> {
    public static final ExhibitionErrorIgnorerF INSTANCE = new ExhibitionErrorIgnorerF();

    ExhibitionErrorIgnorerF() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
