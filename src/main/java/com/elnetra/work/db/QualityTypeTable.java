package com.elnetra.work.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A quality category (`quality_category_table`), keyed by id and name together. fatherid is the
 * parent category, 0 for the top level; the lists show a category by its name.
 */
public class QualityTypeTable extends BaseModel {
    public int id;
    public String name;
    private int fatherid;
    public String path;
    private int indexid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFatherid() {
        return fatherid;
    }

    public void setFatherid(int fatherid) {
        this.fatherid = fatherid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIndexid() {
        return indexid;
    }

    public void setIndexid(int indexid) {
        this.indexid = indexid;
    }

    @Override
    public String toString() {
        return name;
    }
}
