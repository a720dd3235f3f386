/*
 * Describes one image by a path, an id, a description and a second data path. It can be built
 * empty, from a path alone, or copied from a SampleProjectImgEntity.
 */
package com.elnetra.work.data;

public class QualityImgData {
    private String path;
    private int id;
    private String describe;
    private String datapath;

    /**
     * Only path is set; id stays 0 and the other strings stay null.
     */
    public QualityImgData(String  path) {
        this.path = path;
    }
    /**
     * Copies sampleId into id and content into describe; a null data throws NullPointerException.
     */
    public QualityImgData(SampleProjectImgEntity data){
        this.id = data.getSampleId();
        this.path = data.getPath();
        this.describe = data.getContent();
        this.datapath = data.getDataPath();
    }

    public QualityImgData() {
    }

    public String getDatapath() {
        return datapath;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
