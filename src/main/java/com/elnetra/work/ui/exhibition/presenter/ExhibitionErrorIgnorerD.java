/*
 * Empty error callback for the class-files request in ExhibitionPresenter; its shared INSTANCE
 * discards every Throwable passed to accept.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class ExhibitionErrorIgnorerD<T> implements Consumer<Throwable> {
    public static final ExhibitionErrorIgnorerD INSTANCE = new ExhibitionErrorIgnorerD();

    ExhibitionErrorIgnorerD() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
