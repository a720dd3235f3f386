/*
 * Data model for one reimbursement category, stored in the local database through
 * RefundTypeEntity_Table and Serializable so it can be passed between components. Each category
 * can hold child categories of the same type in reimbTypeChildNode, forming a tree that is saved
 * with its parent.
 */
package com.elnetra.work.data.http;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class RefundTypeEntity extends BaseModel implements Serializable {
    /**
     * Serves as the sole primary key of the table row.
     */
    private String id;
    private String reimbTypeCode;
    private int    reimbTypeCategory;
    private String reimbTypeText;
    private int    isUse;
    private long   time;
    private String userId;
    /**
     * Saved as a single TEXT column by ListRefundTypeConverter in the table adapter; may be null,
     * in which case the column is written as NULL.
     */
    private List<RefundTypeEntity> reimbTypeChildNode;

    public String getId() {
        return this.id;
    }

    public int getIsUse() {
        return this.isUse;
    }

    public int getReimbTypeCategory() {
        return this.reimbTypeCategory;
    }

    public List< RefundTypeEntity > getReimbTypeChildNode() {
        return this.reimbTypeChildNode;
    }

    public String getReimbTypeCode() {
        return this.reimbTypeCode;
    }

    public String getReimbTypeText() {
        return this.reimbTypeText;
    }

    public long getTime() {
        return this.time;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public void setReimbTypeCategory(int reimbTypeCategory) {
        this.reimbTypeCategory = reimbTypeCategory;
    }

    public void setReimbTypeChildNode(List< RefundTypeEntity > reimbTypeChildNode) {
        this.reimbTypeChildNode = reimbTypeChildNode;
    }

    public void setReimbTypeCode(String reimbTypeCode) {
        this.reimbTypeCode = reimbTypeCode;
    }

    public void setReimbTypeText(String reimbTypeText) {
        this.reimbTypeText = reimbTypeText;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
