package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFileEntity;

import g.a.u.e_2;

import java.util.List;

final class FileListToFlow<T, R> implements e_2 {
    /**
     * Splits a file list into single entities so DownloadStateMapper runs on each one.
     */
    public static final FileListToFlow INSTANCE = new FileListToFlow();

    public final g.a.d_2<UserFileEntity> apply(List<? extends UserFileEntity> it) {
        return g.a.d_2.y(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
