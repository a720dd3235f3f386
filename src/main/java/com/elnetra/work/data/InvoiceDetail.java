/*
 * Carries one invoice item's values in a serializable object. Amount, num and price are boxed
 * Doubles that may be null, while goods name, standard, unit, tax amount and tax rate are strings.
 * Every accessor is final and only reads or writes its own field. No amount is derived from num
 * and price.
 */
package com.elnetra.work.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class InvoiceDetail implements Serializable {
    /**
     * Boxed, so an unset amount stays null instead of reading as 0.0; callers that unbox it must
     * check for null first.
     */
    private Double amount;
    private String goodsname;
    private Double num;
    private Double price;
    private String standard;
    /**
     * Tax amount and rate are strings, unlike the Double amount, so they hold whatever text the
     * setter received.
     */
    private String taxAmount;
    private String taxRate;
    private String unit;

    public final Double getAmount() {
        return this.amount;
    }

    public final String getGoodsname() {
        return this.goodsname;
    }

    public final Double getNum() {
        return this.num;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final String getStandard() {
        return this.standard;
    }

    public final String getTaxAmount() {
        return this.taxAmount;
    }

    public final String getTaxRate() {
        return this.taxRate;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public final void setNum(Double num) {
        this.num = num;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setStandard(String standard) {
        this.standard = standard;
    }

    public final void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public final void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
