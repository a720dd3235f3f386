/*
 * Holds two mutable strings from one upload response, both null until set and read back through
 * separate getters.
 */
package com.elnetra.work.data;

/**
 * Word 文件上传（UploadWord）的结果：picname 为服务端保存的文件名，datapath 为保存路径。
 */
public class UploadWordData {

    private String picname;
    private String datapath;

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }
}
