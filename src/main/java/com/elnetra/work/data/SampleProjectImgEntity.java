/*
 * Holds one image entry, either copied from a QualityImgData record with a caller-chosen edit flag
 * or left empty by the no-arg constructor. sampleId and dataPath have no setters, so only the
 * copying constructor fills them; an object built with the no-arg constructor keeps them at 0 and
 * null.
 */
package com.elnetra.work.data;

/**
 * 样板工程的一张图片及其描述；edit 为 true 时图片可删除、描述可编辑。
 */
public class SampleProjectImgEntity {

    private int sampleId;
    private String path;
    private String content;
    private String dataPath;
    private boolean edit;

    public SampleProjectImgEntity() {
    }

    /**
     * Copies four values out of data in one step; a null data throws NullPointerException, and
     * later changes to data do not show up in this object.
     */
    public SampleProjectImgEntity(QualityImgData data, boolean edit) {
        this.sampleId = data.getId();
        this.path = data.getPath();
        // The source's describe text becomes content here, so setContent edits this copy without
        // touching data.
        this.content = data.getDescribe();
        this.dataPath = data.getDatapath();
        this.edit = edit;
    }

    public int getSampleId() {
        return sampleId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDataPath() {
        return dataPath;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
