/*
 * Editable row for splitting a reimbursement's cost: id, code, name, fee and percentage as
 * strings, plus edit and detail flags. It can be built empty or from a RefundDetailOrgEntity.
 */
package com.elnetra.work.data.http;

public class RefundProjectEntity {
    private String code;
    private String fee;
    private String id;
    private boolean isDetail;
    private boolean isEdit;
    private String name;
    private String percentage;

    public RefundProjectEntity() {
    }

    /**
     * Copies orgId to id and orgName to name, and turns the double cost into text with
     * String.valueOf, so 12.5 becomes "12.5" and 100 becomes "100.0"; both flags are set to true,
     * and code and percentage stay null.
     */
    public RefundProjectEntity(RefundDetailOrgEntity refundDetailOrgEntity) {
        this.id = refundDetailOrgEntity.getOrgId();
        this.name = refundDetailOrgEntity.getOrgName();
        this.fee = String.valueOf(refundDetailOrgEntity.getCost());
        this.isEdit = true;
        this.isDetail = true;
    }

    public String getCode() {
        return this.code;
    }

    public String getFee() {
        return this.fee;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPercentage() {
        return this.percentage;
    }

    public boolean isDetail() {
        return this.isDetail;
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
