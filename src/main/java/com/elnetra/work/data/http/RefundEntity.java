/*
 * Holder for a reimbursement as a list item: creator, id, time, status, type text, invoice count
 * as a String, amounts with and without tax, tax point, organisation shares and invoice entries.
 * Unlike RefundDetailEntity, it is not Serializable, and its two list getters never return null.
 */
package com.elnetra.work.data.http;

import java.util.ArrayList;
import java.util.List;

public class RefundEntity {
    private String invoiceNum;
    private List<RefundDetailOrgEntity> org;
    private double reimbAmountExcludTax;
    private double reimbAmountIncludTax;
    private String reimbCreator;
    private String reimbId;
    private List<RefundDetailRateEntity> reimbInvoices;
    private String reimbTime;
    private int status;
    private double taxPoint;
    private String typeText;

    public String getInvoiceNum() {
        return this.invoiceNum;
    }

    public List<RefundDetailOrgEntity> getOrg() {
        // Creates and stores an empty list on first read, so callers can add to the result
        // directly and the additions stay on this object; after setOrg(null), the next read
        // creates a new empty list.
        if (this.org == null) {
            this.org = new ArrayList();
        }
        return this.org;
    }

    public double getReimbAmountExcludTax() {
        return this.reimbAmountExcludTax;
    }

    public double getReimbAmountIncludTax() {
        return this.reimbAmountIncludTax;
    }

    public String getReimbCreator() {
        return this.reimbCreator;
    }

    public String getReimbId() {
        return this.reimbId;
    }

    public List<RefundDetailRateEntity> getReimbInvoices() {
        // Same lazy creation as getOrg: a null field becomes a stored empty list, so iteration
        // needs no null check.
        if (this.reimbInvoices == null) {
            this.reimbInvoices = new ArrayList();
        }
        return this.reimbInvoices;
    }

    public String getReimbTime() {
        return this.reimbTime;
    }

    public int getStatus() {
        return this.status;
    }

    public double getTaxPoint() {
        return this.taxPoint;
    }

    public String getTypeText() {
        return this.typeText;
    }

    public void setInvoiceNum(String invoiceNum) {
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

    public void setReimbCreator(String reimbCreator) {
        this.reimbCreator = reimbCreator;
    }

    public void setReimbId(String reimbId) {
        this.reimbId = reimbId;
    }

    /**
     * Accepts null; getReimbInvoices replaces it with an empty list on the next read.
     */
    public void setReimbInvoices(List<RefundDetailRateEntity> reimbInvoices) {
        this.reimbInvoices = reimbInvoices;
    }

    public void setReimbTime(String reimbTime) {
        this.reimbTime = reimbTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxPoint(double taxPoint) {
        this.taxPoint = taxPoint;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }
}
