/*
 * Empty error callback for the class-list request in ExhibitionPresenter; its shared INSTANCE
 * discards every Throwable passed to accept.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class ExhibitionErrorIgnorerB<T> implements Consumer<Throwable> {
    public static final ExhibitionErrorIgnorerB INSTANCE = new ExhibitionErrorIgnorerB();

    ExhibitionErrorIgnorerB() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
