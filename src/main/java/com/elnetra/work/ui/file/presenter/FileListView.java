package com.elnetra.work.ui.file.presenter;

import com.elnetra.work.ui.base.BaseView;

import java.util.List;

/**
 * 文件列表View
 */
public interface FileListView extends BaseView {
    /**
     * 显示文件夹文件列表
     *
     * @param data 文件与文件夹混合列表
     */
    void showFiles(List<Object> data);
}
