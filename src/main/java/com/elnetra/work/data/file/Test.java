/*
 * Plain holder with the same fields as NewFileBean, with its children typed as Test, but it does
 * not implement Serializable and its child list starts as null. Getters return fields unchanged
 * and setters overwrite them without checks.
 */
package com.elnetra.work.data.file;

import java.util.List;

public final class Test {
    private int filesize;
    private String filetype;
    private int isDirectory;
    private String md5;
    private String name;
    /**
     * Null until setSubEntries is called, so code that walks the tree must check for null before
     * iterating.
     */
    private List<Test> subEntries;
    private String uploader;
    private String uploadtime;
    private String url;

    public final int getFilesize() {
        return this.filesize;
    }

    public final String getFiletype() {
        return this.filetype;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Test> getSubEntries() {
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

    /**
     * Despite the is prefix, this returns the int flag; the matching setter is named setDirectory,
     * not setIsDirectory.
     */
    public final int isDirectory() {
        return this.isDirectory;
    }

    /**
     * Overwrites the flag that isDirectory() reads; any int is accepted.
     */
    public final void setDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    public final void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public final void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubEntries(List<Test> subEntries) {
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
