package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Consumes errors from the no-attachment submit so RxJava does not report them as unhandled, and
 * shows why in a toast. The view gets no callback.
 */
final class NoFileSubmitErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        ToastUtil.show(ErrorUtils.getMessage(error));
    }
    public static final NoFileSubmitErrorIgnorer instance = new NoFileSubmitErrorIgnorer();
}
