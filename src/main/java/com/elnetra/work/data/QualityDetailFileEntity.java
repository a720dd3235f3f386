/*
 * Attachment record with an int id, a name, a url, a long size and a path string, behind plain
 * accessors; it is not Serializable.
 */
package com.elnetra.work.data;

/**
 * 详情中的一个附件（filelist）：fileUrl 为下载地址，datapath 为服务端保存的路径。
 */
public class QualityDetailFileEntity {

    private int fileId;
    private String fileName;
    private String fileUrl;
    /**
     * A long, so values above 2147483647 fit.
     */
    private long fileSize;
    private String datapath;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }
}
