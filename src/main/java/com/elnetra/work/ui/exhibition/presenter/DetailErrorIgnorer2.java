/*
 * Discards every error, so a failed detail load in the detail screen shows nothing.
 */
package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

final class DetailErrorIgnorer2<T> implements Consumer<Throwable> {
    public static final DetailErrorIgnorer2 INSTANCE = new DetailErrorIgnorer2();

    @Override
    public final void accept(Throwable error) {
    }
}
