/*
 * Picked file entry that adds to FileEvent a storage key, set only for files that already exist
 * remotely.
 */
package com.elnetra.work.ui.file.select;

import com.elnetra.work.ui.file.picker.FileEvent;

/**
 * 选中的本地文件（名称、路径、大小、时间）
 */
public class NormalFile extends FileEvent {
    /**
     * 已上传文件在存储上的 key；本地新选的文件为空，提交前先上传
     */
    private String fileKey;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
