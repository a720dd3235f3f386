/*
 * Serializable holder for a file or folder entry: size, type, directory flag, hash, name,
 * uploader, upload time and URL, plus a list of child entries of the same type, so one instance
 * can be the root of a tree of entries. Each getter returns its field as it is, and each setter
 * replaces it without any checks.
 */
package com.elnetra.work.data.file;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class NewFileBean implements Serializable {
    private int filesize;
    private String filetype;
    /**
     * Stored as an int, not a boolean; its accessors are getIsDirectory and setIsDirectory,
     * matching the field's capitalised name.
     */
    private int IsDirectory;
    private String md5;
    private String name;
    /**
     * Starts as an empty list, so getSubEntries returns non-null until setSubEntries is given
     * null; the getter returns this same list, so adding to it changes this entry.
     */
    private List<NewFileBean> subEntries = new ArrayList();
    private String uploader;
    private String uploadtime;
    private String url;

    public final int getFilesize() {
        return this.filesize;
    }

    public final String getFiletype() {
        return this.filetype;
    }

    public final int getIsDirectory() {
        return this.IsDirectory;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getName() {
        return this.name;
    }

    public final List<NewFileBean> getSubEntries() {
        return this.subEntries;
    }

    public final String getUploader() {
        return this.uploader;
    }

    public final String getUploadtime() {
        return this.uploadtime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public final void setIsDirectory(int isDirectory) {
        this.IsDirectory = isDirectory;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubEntries(List<NewFileBean> subEntries) {
        this.subEntries = subEntries;
    }

    public final void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public final void setUploadtime(String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
