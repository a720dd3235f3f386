/*
 * Discards every error from the send-back call and its detail refetch, leaving the view unchanged.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class ViewErrorIgnorer<T> implements Consumer<Throwable> {
    public static final ViewErrorIgnorer INSTANCE = new ViewErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
    }
}
