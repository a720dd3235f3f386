/*
 * Has the same single picname field as UploadData, but as a separate type.
 */
package com.elnetra.work.data;

/**
 * 文件确认上传（UploadFileconfirm）的结果：picname 为服务端保存的文件名。
 */
public class UploadFileData {

    private String picname;

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }
}
