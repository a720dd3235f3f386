/*
 * Discards every error, so a failed detail load in the create screen leaves the view unchanged.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class DetailErrorIgnorer<T> implements Consumer<Throwable> {
    public static final DetailErrorIgnorer INSTANCE = new DetailErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
    }
}
