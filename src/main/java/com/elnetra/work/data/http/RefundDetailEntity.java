/*
 * Serializable data holder for the detail of one reimbursement: its id, type and type text,
 * reason, status, time, invoice count, amounts with and without tax, tax point, the organisations
 * that share the cost and the attached invoices. The accessors copy fields in and out with no
 * checks and no derived values.
 */
package com.elnetra.work.data.http;

import com.elnetra.work.data.UploadOCRResult;

import java.io.Serializable;
import java.util.List;

public class RefundDetailEntity implements Serializable {
    /**
     * An int here, while RefundEntity keeps invoiceNum as a String, so moving a value between the
     * two needs a conversion.
     */
    private int invoiceNum;
    /**
     * This class creates neither list, so both list getters return null until the list is set;
     * they hand back the stored list itself, not a copy.
     */
    private List<RefundDetailOrgEntity> org;
    /**
     * The amounts are doubles, so arithmetic on them can show binary rounding, as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double reimbAmountExcludTax;
    private double reimbAmountIncludTax;
    private String reimbId;
    /**
     * Invoices are UploadOCRResult objects here, while RefundEntity holds RefundDetailRateEntity
     * objects.
     */
    private List<UploadOCRResult> reimbInvoices;
    private String reimbReason;
    private int reimbStatus;
    private String reimbTime;
    private String reimbType;
    private String reimbTypeText;
    private double taxPoint;

    public int getInvoiceNum() {
        return this.invoiceNum;
    }

    public List<RefundDetailOrgEntity> getOrg() {
        return this.org;
    }

    public double getReimbAmountExcludTax() {
        return this.reimbAmountExcludTax;
    }

    public double getReimbAmountIncludTax() {
        return this.reimbAmountIncludTax;
    }

    public String getReimbId() {
        return this.reimbId;
    }

    public List<UploadOCRResult> getReimbInvoices() {
        return this.reimbInvoices;
    }

    public String getReimbReason() {
        return this.reimbReason;
    }

    public int getReimbStatus() {
        return this.reimbStatus;
    }

    public String getReimbTime() {
        return this.reimbTime;
    }

    public String getReimbType() {
        return this.reimbType;
    }

    public String getReimbTypeText() {
        return this.reimbTypeText;
    }

    public double getTaxPoint() {
        return this.taxPoint;
    }

    public void setInvoiceNum(int invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setOrg(List<RefundDetailOrgEntity> org) {
        this.org = org;
    }

    public void setReimbAmountExcludTax(double reimbAmountExcludTax) {
        this.reimbAmountExcludTax = reimbAmountExcludTax;
    }

    public void setReimbAmountIncludTax(double reimbAmountIncludTax) {
        this.reimbAmountIncludTax = reimbAmountIncludTax;
    }

    public void setReimbId(String reimbId) {
        this.reimbId = reimbId;
    }

    public void setReimbInvoices(List<UploadOCRResult> reimbInvoices) {
        this.reimbInvoices = reimbInvoices;
    }

    public void setReimbReason(String reimbReason) {
        this.reimbReason = reimbReason;
    }

    public void setReimbStatus(int reimbStatus) {
        this.reimbStatus = reimbStatus;
    }

    public void setReimbTime(String reimbTime) {
        this.reimbTime = reimbTime;
    }

    public void setReimbType(String reimbType) {
        this.reimbType = reimbType;
    }

    public void setReimbTypeText(String reimbTypeText) {
        this.reimbTypeText = reimbTypeText;
    }

    public void setTaxPoint(double taxPoint) {
        this.taxPoint = taxPoint;
    }
}
