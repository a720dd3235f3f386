/*
 * Discards every error from archiving, so no success callback or event follows a failure.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class UpdateErrorIgnorer<T> implements Consumer<Throwable> {
    public static final UpdateErrorIgnorer INSTANCE = new UpdateErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
    }
}
