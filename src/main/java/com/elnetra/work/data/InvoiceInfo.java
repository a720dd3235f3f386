/*
 * Holds one invoice's header values in a serializable, @Keep object. The codes, number, date,
 * remark, machine code and tax rate are strings, the invoice type is a boxed Integer, and the two
 * amounts are boxed Doubles. Each accessor is final and only reads or writes its field. No check
 * ties priceTaxAmount to excludTaxAmount or to the tax rate, and any field may be null.
 */
package com.elnetra.work.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class InvoiceInfo implements Serializable {
    private String checkCode;
    /**
     * Boxed Double: it is null until set, so unboxing it without a check throws a
     * NullPointerException.
     */
    private Double excludTaxAmount;
    private String invoiceCode;
    /**
     * The date is kept as text in whatever format the setter was given; nothing here parses or
     * validates it.
     */
    private String invoiceDate;
    private String invoiceNumber;
    /**
     * Integer rather than int, so an absent type stays null instead of reading as 0.
     */
    private Integer invoiceType;
    private String machineCode;
    private Double priceTaxAmount;
    private String remark;
    /**
     * The rate is a string, so any arithmetic with the Double amounts needs parsing outside this
     * class.
     */
    private String taxRate;

    public final String getCheckCode() {
        return this.checkCode;
    }

    public final Double getExcludTaxAmount() {
        return this.excludTaxAmount;
    }

    public final String getInvoiceCode() {
        return this.invoiceCode;
    }

    public final String getInvoiceDate() {
        return this.invoiceDate;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final Integer getInvoiceType() {
        return this.invoiceType;
    }

    public final String getMachineCode() {
        return this.machineCode;
    }

    public final Double getPriceTaxAmount() {
        return this.priceTaxAmount;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getTaxRate() {
        return this.taxRate;
    }

    public final void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public final void setExcludTaxAmount(Double excludTaxAmount) {
        this.excludTaxAmount = excludTaxAmount;
    }

    public final void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public final void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public final void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public final void setInvoiceType(Integer invoiceType) {
        this.invoiceType = invoiceType;
    }

    public final void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public final void setPriceTaxAmount(Double priceTaxAmount) {
        this.priceTaxAmount = priceTaxAmount;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }
}
