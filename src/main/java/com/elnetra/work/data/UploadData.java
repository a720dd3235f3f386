/*
 * Holds one mutable string that stays null until setPicname runs.
 */
package com.elnetra.work.data;

/**
 * 图片上传（UploadPic / UploadSignPic）的结果：picname 为服务端保存的文件名。
 */
public class UploadData {

    private String picname;

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
