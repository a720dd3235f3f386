/*
 * Map step for a stream that inserts a fixed folder list at the front of each emitted list,
 * changing that list in place; apply casts, so T and R must be that list type.
 */
package com.elnetra.work.ui.file.picker;

import java.util.List;

import io.reactivex.functions.Function;

final class PrependFunction<T, R> implements Function<T, R> {

    final List<FileFolder<FileEvent>> folders;

    PrependFunction(List<FileFolder<FileEvent>> folders) {
        this.folders = folders;
    }

    public final List<FileFolder<FileEvent>> prependFiles(List<FileFolder<FileEvent>> it) {
        it.addAll(0, folders);
        return it;
    }

    @Override
    public R apply(T t) {
        return ((R) prependFiles((List<FileFolder<FileEvent>>) t));
    }
}
