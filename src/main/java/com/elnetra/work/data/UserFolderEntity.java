/*
 * Describes one shared folder: a name, two counts and two lists, server entries as NewFileBean and
 * local additions as UserFileEntity. Both lists start null, so readers must allow for null before
 * iterating.
 */
package com.elnetra.work.data;

import com.elnetra.work.data.file.NewFileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 共享文件夹：名称、子文件夹数、文件数，服务器给出的子条目和本地新上传的文件。
 */
public class UserFolderEntity implements Serializable {
    private String folderName;
    /**
     * Stored counts, not computed from the lists, so they can differ from the list sizes.
     */
    private int folderCount;
    private int fileCount;
    /**
     * 打开文件夹时列出的子条目
     */
    private List<NewFileBean> newFileList;
    /**
     * 本次新上传、列表里还没有的文件
     */
    private List<UserFileEntity> cacheFileList;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public List<NewFileBean> getNewFileList() {
        return newFileList;
    }

    public void setNewFileList(List<NewFileBean> newFileList) {
        this.newFileList = newFileList;
    }

    public List<UserFileEntity> getCacheFileList() {
        return cacheFileList;
    }

    /**
     * Stores the given reference without copying; passing null clears the cache list.
     */
    public void setCacheFileList(List<UserFileEntity> cacheFileList) {
        this.cacheFileList = cacheFileList;
    }
}
