package com.elnetra.work.ui.exhibition.presenter;

import io.reactivex.functions.Consumer;

/**
 * Receives failures of createExhibition and does nothing with them, so the view gets no error
 * callback.
 */
final class CreateErrorIgnorer<T> implements Consumer<Throwable> {
    public static final CreateErrorIgnorer INSTANCE = new CreateErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
    }
}
