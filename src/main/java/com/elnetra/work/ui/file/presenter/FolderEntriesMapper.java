/*
 * Rx flatMap function that emits the NewFileBean entries stored on a UserFolderEntity one by one,
 * from a fresh copy of the list. A null entry list makes addAll throw, and the error reaches the
 * subscriber's error handler.
 */
package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.data.file.NewFileBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class FolderEntriesMapper<T, R> implements Function {
    public static final FolderEntriesMapper INSTANCE = new FolderEntriesMapper();

    public final io.reactivex.Flowable<NewFileBean> apply(UserFolderEntity it) {
        List list = new ArrayList<>();
        list.addAll(it.getNewFileList());
        return io.reactivex.Flowable.fromIterable(list);
    }

    @Override
    public Object apply(Object o) {
        return apply((UserFolderEntity) o);
    }
}
