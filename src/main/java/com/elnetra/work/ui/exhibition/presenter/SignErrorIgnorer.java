/*
 * Discards every error from signing and its detail refetch, leaving the view unchanged.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class SignErrorIgnorer<T> implements Consumer<Throwable> {
    public static final SignErrorIgnorer INSTANCE = new SignErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
    }
}
