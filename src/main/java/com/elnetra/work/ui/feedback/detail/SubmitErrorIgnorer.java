package com.elnetra.work.ui.feedback.detail;

import com.elnetra.work.util.ToastUtil;

import app.common.request.ErrorUtils;
import io.reactivex.functions.Consumer;

/**
 * Consumes the submit-with-files error so RxJava does not route it to its global handler, and
 * shows why in a toast.
 */
final class SubmitErrorIgnorer implements Consumer<Throwable> {
    @Override
    public final void accept(Throwable error) {
        ToastUtil.show(ErrorUtils.getMessage(error));
    }
    public static final SubmitErrorIgnorer instance = new SubmitErrorIgnorer();
}
