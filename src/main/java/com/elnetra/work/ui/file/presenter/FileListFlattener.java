/*
 * Rx flatMap function that turns one list of NewFileBean records into a Flowable emitting each
 * record in list order; an empty list emits nothing.
 */
package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.file.NewFileBean;

import io.reactivex.functions.Function;

import java.util.List;

final class FileListFlattener<T, R> implements Function {
    public static final FileListFlattener INSTANCE = new FileListFlattener();

    public final io.reactivex.Flowable<NewFileBean> apply(List<NewFileBean> it) {
        return io.reactivex.Flowable.fromIterable(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
