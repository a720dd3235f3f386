package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.file.NewFileBean;

import g.a.u.e_2;

import java.util.List;

final class FileListFlattener<T, R> implements e_2 {
    /**
     * Splits a list into single items so NewFileMapper runs once per entry.
     */
    public static final FileListFlattener INSTANCE = new FileListFlattener();

    public final g.a.d_2<NewFileBean> apply(List<NewFileBean> it) {
        return g.a.d_2.y(it);
    }

    @Override
    public Object apply(Object o) {
        return apply((List) o);
    }
}
