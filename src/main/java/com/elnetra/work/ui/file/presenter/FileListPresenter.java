package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.data.UserFolderEntity;
import com.elnetra.work.ui.base.Presenter;

import java.util.List;

/**
 * 文件列表Presenter
 */
public interface FileListPresenter extends Presenter<FileListView> {
    /**
     * 加载文件
     *
     * @param folder 文件夹实体
     */
    void loadFolder(UserFolderEntity folder);

    /**
     * 按文件名搜索文件
     */
    void searchFiles(List<UserFileEntity> data, String query);
}
