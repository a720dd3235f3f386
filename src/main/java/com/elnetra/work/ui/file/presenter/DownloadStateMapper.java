/*
 * Rx mapping function that checks again whether a UserFileEntity's file is on disk and stores the
 * result in the entity's down-complete flag.
 */
package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.ui.file.FileShareFragment;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;

final class DownloadStateMapper<T, R> implements Function {
    public static final DownloadStateMapper INSTANCE = new DownloadStateMapper();

    public final UserFileEntity refreshDownloadState(UserFileEntity it) {
        File file = new File(FileShareFragment.ROOT_PATH, it.getSavePath() + "/" + it.getFileUrl());
        // A file counts as downloaded only if its canonical path stays inside ROOT_PATH and the
        // file exists; a save path that climbs out of the root with .. gives false.
        it.setDownComplete(isInsideRoot(file) && file.exists());
        return it;
    }

    private static boolean isInsideRoot(File file) {
        try {
            String base = new File(String.valueOf(FileShareFragment.ROOT_PATH)).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling such as root2 from matching root.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Object apply(Object o) {
        UserFileEntity entity = (UserFileEntity) o;
        refreshDownloadState(entity);
        return entity;
    }
}
