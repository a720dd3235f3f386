/*
 * Describes one Word file entry, built either empty for a parser to fill or copied from a picked
 * FileEvent.
 */
package com.elnetra.work.data;

import com.elnetra.work.ui.file.picker.FileEvent;

/**
 * 提交时 wordjson 中的一个 Word 文件：name 为文件名，path 为本地路径或上传后的文件名，
 * dataPath 为服务端已保存文件的路径（来自 FileEvent.tag）。
 */
public class UploadWordJsonData {

    private String name;
    private String path;
    private String dataPath;

    public UploadWordJsonData() {
    }

    /**
     * Copies name and path through getters and dataPath from the public tag field; a null event
     * throws NullPointerException, and later changes to the event are not reflected here.
     */
    public UploadWordJsonData(FileEvent event) {
        this.name = event.getName();
        this.path = event.getPath();
        // Read straight from the field, not through a getter, so it is null whenever the event's
        // tag was never set.
        this.dataPath = event.tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }
}
