package com.elnetra.work.ui.file.picker;

import java.util.List;

/**
 * On file loaded.
 */
public interface FileListCallback<T extends FileItem> {
    /**
     * Called when file loaded.
     */
    void onFilesLoaded(List<FileFolder<T>> files);
}
