/*
 * Plain holder that pairs a file name with an id, each read and written through its own accessor,
 * with both null until set.
 */
package com.elnetra.work.data.bean;

public final class UploadSignImageBean {
    private String fileName;
    private String id;

    public final String getFileName() {
        return fileName;
    }

    public final String getId() {
        return id;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
