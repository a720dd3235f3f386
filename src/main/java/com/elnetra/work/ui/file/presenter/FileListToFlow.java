/*
 * Rx flatMap function that turns a list of UserFileEntity into a Flowable emitting each entity in
 * list order; searchFiles uses it right after NameFilter.
 */
package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFileEntity;

import io.reactivex.functions.Function;

import java.util.List;

final class FileListToFlow<T, R> implements Function {
    public static final FileListToFlow INSTANCE = new FileListToFlow();

    public final io.reactivex.Flowable<UserFileEntity> apply(List<? extends UserFileEntity> it) {
        return io.reactivex.Flowable.fromIterable(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
