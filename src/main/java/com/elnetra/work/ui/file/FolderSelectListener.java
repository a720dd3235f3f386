/*
 * Callback a host implements to learn which folder was picked.
 */
package com.elnetra.work.ui.file;

import com.elnetra.work.data.UserFolderEntity;

/**
 * 文件夹选择监听
 */

public interface FolderSelectListener {
    void onFolderSelected(UserFolderEntity folder);
}
