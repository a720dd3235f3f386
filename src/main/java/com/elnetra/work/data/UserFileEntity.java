/*
 * Tracks one shared file as server metadata (name, MD5, download URL, size, type, upload time)
 * plus local state: where it is saved and three boolean flags. The flags downloading, downComplete
 * and select are independent fields with their own setters, and nothing here keeps them
 * consistent, so downloading and downComplete can both be true if callers set both. Every field is
 * mutable and serialized with the object.
 */
package com.elnetra.work.data;

import java.io.Serializable;

/**
 * 共享文件：服务器上的文件与它在本地的下载状态（ROOT_PATH/savePath/fileUrl）。
 */
public class UserFileEntity implements Serializable {
    private String fileName;
    /**
     * Stored as a string exactly as given; no hash is computed or checked in this class.
     */
    private String fileMd5;
    /**
     * 本地保存的相对目录
     */
    private String savePath;
    /**
     * 本地保存的文件名
     */
    private String fileUrl;
    /**
     * 下载地址
     */
    private String downUrl;
    /**
     * A long, so sizes above Integer.MAX_VALUE fit; this class fixes no unit and a new object
     * reads 0.
     */
    private long size;
    private String type;
    /**
     * Kept as a string as received, with no parsing or format check.
     */
    private String uploadTime;
    /**
     * False on a new object; only setDownComplete changes it.
     */
    private boolean downComplete;
    private boolean downloading;
    /**
     * A third independent flag, false by default, like downComplete and downloading.
     */
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public boolean isDownComplete() {
        return downComplete;
    }

    public void setDownComplete(boolean downComplete) {
        this.downComplete = downComplete;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
