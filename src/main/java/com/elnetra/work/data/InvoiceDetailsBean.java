/*
 * Holds the same eight item fields as InvoiceDetail, but every one is a String, including amount,
 * num and price. It is neither Serializable nor marked @Keep. Moving data between the two types
 * means parsing or formatting those three numeric fields, and nothing here does that.
 */
package com.elnetra.work.data;

public class InvoiceDetailsBean {

    /**
     * As a string the amount keeps the exact text that was set; for example "12.50" keeps its
     * trailing zero, which a Double would drop to 12.5.
     */
    private String amount;
    private String goodsname;
    private String num;
    private String price;
    private String standard;
    private String taxAmount;
    private String taxRate;
    private String unit;

    public String getAmount() {
        return amount;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getStandard() {
        return standard;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
