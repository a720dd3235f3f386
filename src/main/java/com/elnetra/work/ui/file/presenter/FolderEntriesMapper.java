package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.data.file.NewFileBean;

import g.a.u.e_2;

import java.util.ArrayList;
import java.util.List;

final class FolderEntriesMapper<T, R> implements e_2 {
    public static final FolderEntriesMapper INSTANCE = new FolderEntriesMapper();

    /**
     * Copies the entries into a new list; the folder's list must not be null, or addAll throws
     * NullPointerException.
     */
    public final g.a.d_2<NewFileBean> apply(UserFolderEntity it) {
        List list = new ArrayList<>();
        list.addAll(it.getNewFileList());
        return g.a.d_2.y(list);
    }

    @Override
    public Object apply(Object o) {
        return apply((UserFolderEntity) o);
    }
}
