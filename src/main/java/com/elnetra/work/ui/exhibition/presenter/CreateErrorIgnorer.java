package com.elnetra.work.ui.exhibition.presenter;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Receives failures of createExhibition and shows why in a toast; the view gets no error callback.
 */
final class CreateErrorIgnorer<T> implements Consumer<Throwable> {
    public static final CreateErrorIgnorer INSTANCE = new CreateErrorIgnorer();

    @Override
    public final void accept(Throwable error) {
        ToastUtil.show(ErrorUtils.getMessage(error));
    }
}
