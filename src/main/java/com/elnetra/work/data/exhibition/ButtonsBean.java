/*
 * Holds four int flags for the edit, delete, approve and back actions and turns them into a map of
 * labelled entries for the flags that are set. ExhibitionDetailData carries one instance as its
 * buttons field.
 */
package com.elnetra.work.data.exhibition;

import androidx.collection.ArrayMap;

public final class ButtonsBean {

    private int approve;
    private int back;
    private int delete;
    private int edit;

    public final int getApprove() {
        return approve;
    }

    public final int getBack() {
        return back;
    }

    /**
     * Builds a new map on each call, with one entry for each flag that equals exactly 1, keyed by
     * its Chinese label and valued 1. Any other value, such as 0 or 2, leaves that flag out, so
     * edit=1, delete=0, approve=1, back=0 gives a two-entry map.
     */
    public final ArrayMap<String, Integer> getButtonMap() {
        ArrayMap<String, Integer> hashMap = new ArrayMap<>();
        if (edit == 1) {
            hashMap.put("修改", edit);
        }

        if (delete == 1) {
            hashMap.put("删除", delete);
        }

        if (approve == 1) {
            hashMap.put("审批", approve);
        }

        if (back == 1) {
            hashMap.put("退回", back);
        }

        return hashMap;
    }

    public final int getDelete() {
        return delete;
    }

    public final int getEdit() {
        return edit;
    }

    public final void setApprove(int approve) {
        this.approve = approve;
    }

    public final void setBack(int back) {
        this.back = back;
    }

    public final void setDelete(int delete) {
        this.delete = delete;
    }

    public final void setEdit(int edit) {
        this.edit = edit;
    }
}
