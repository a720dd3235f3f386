/*
 * Holds eight int button flags for a check entry and turns them into a label-to-flag map for
 * display. getButtonMap adds a label only for a flag equal to exactly 1; print has no label there
 * and is read only through getPrint.
 */
package com.elnetra.work.data.bean;

import androidx.collection.ArrayMap;

/**
 * 大检查条目内持加按钮实体
 */
public final class SafeBigCheckBtnBean {

    private int edit;
    private int back;
    private int record;
    private int chcek;
    private int signatureCheck;
    private int print;
    private int void_;
    private int goRecord;

    public final int getBack() {
        return this.back;
    }

    /**
     * A new map is built on each call, so callers may change it freely. Example: edit = 1, back =
     * 2, void_ = 1 gives two entries, both with value 1; back is left out because 2 is not 1.
     * ArrayMap orders entries by key hash, so iteration need not follow the order of these puts.
     */
    public final ArrayMap<String, Integer> getButtonMap() {
        ArrayMap<String, Integer> mapButton = new ArrayMap<>();
        if (this.edit == 1) {
            mapButton.put("修改", this.edit);
        }
        if (this.back == 1) {
            mapButton.put("退回", this.back);
        }
        if (this.record == 1) {
            mapButton.put("发起检查记录", this.record);
        }
        if (this.goRecord == 1) {
            mapButton.put("查看检查记录", this.goRecord);
        }
        if (this.chcek == 1) {
            mapButton.put("审批签字", this.chcek);
        }
        if (this.signatureCheck == 1) {
            mapButton.put("编制签字", this.signatureCheck);
        }
        if (this.void_ == 1) {
            mapButton.put("作废", this.void_);
        }
        return mapButton;
    }

    public final int getChcek() {
        return this.chcek;
    }

    public final int getEdit() {
        return this.edit;
    }

    public final int getGoRecord() {
        return this.goRecord;
    }

    public final int getPrint() {
        return this.print;
    }

    public final int getRecord() {
        return this.record;
    }

    public final int getSignatureCheck() {
        return this.signatureCheck;
    }

    /**
     * The field is named void_ because void is a Java keyword; the accessors drop the underscore.
     */
    public final int getVoid() {
        return this.void_;
    }

    public final void setBack(int back) {
        this.back = back;
    }

    public final void setChcek(int chcek) {
        this.chcek = chcek;
    }

    public final void setEdit(int edit) {
        this.edit = edit;
    }

    public final void setGoRecord(int goRecord) {
        this.goRecord = goRecord;
    }

    public final void setPrint(int print) {
        this.print = print;
    }

    public final void setRecord(int record) {
        this.record = record;
    }

    public final void setSignatureCheck(int signatureCheck) {
        this.signatureCheck = signatureCheck;
    }

    public final void setVoid(int void_) {
        this.void_ = void_;
    }
}
