/*
 * Holds five int button flags for a check detail; getButtonMap lists the edit, cancel, chcek and
 * delete flags that equal 1 under display labels, and print is read only through getPrint.
 */
package com.elnetra.work.data.bean;

import androidx.collection.ArrayMap;

/**
 * 安全检查详情 - 本地按钮实体
 */
public final class SafeCheckBtnBean {

    private int edit;//修改
    private int cancel;//作废
    private int chcek;//检查
    private int print;//打印
    private int delete;//删除

    public final int getCancel() {
        return this.cancel;
    }

    public final int getDelete() {
        return this.delete;
    }

    public final int getEdit() {
        return this.edit;
    }

    public final int getPrint() {
        return this.print;
    }

    public final void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public final int getChcek() {
        return this.chcek;
    }

    public final void setChcek(int chcek) {
        this.chcek = chcek;
    }

    public final void setDelete(int delete) {
        this.delete = delete;
    }

    public final void setEdit(int edit) {
        this.edit = edit;
    }

    public final void setPrint(int print) {
        this.print = print;
    }

    /**
     * Builds a fresh map on each call. With edit = 1, delete = 1 and the rest 0, the map has two
     * entries, each with value 1; a flag of 0 or any value other than 1 adds nothing, so an
     * all-zero bean gives an empty map.
     */
    public final ArrayMap<String, Integer> getButtonMap() {
        ArrayMap<String, Integer> mapButton = new ArrayMap<>();
        if (this.edit == 1) {
            mapButton.put("修改", this.edit);
        }
        if (this.cancel == 1) {
            mapButton.put("作废", this.cancel);
        }
        if (this.chcek == 1) {
            mapButton.put("检查签字", this.chcek);
        }
        if (this.delete == 1) {
            mapButton.put("删除", this.delete);
        }
        return mapButton;
    }

}
