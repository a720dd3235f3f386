/*
 * Serializable pair of one invoice's amount, as a double, and its picture string; RefundEntity
 * holds a list of these as its invoices.
 */
package com.elnetra.work.data.http;

import java.io.Serializable;

public class RefundDetailRateEntity implements Serializable {
    private double reimbInvoiceAmount;
    private String reimbInvoicePic;

    public double getReimbInvoiceAmount() {
        return this.reimbInvoiceAmount;
    }

    public String getReimbInvoicePic() {
        return this.reimbInvoicePic;
    }

    public void setReimbInvoiceAmount(double reimbInvoiceAmount) {
        this.reimbInvoiceAmount = reimbInvoiceAmount;
    }

    public void setReimbInvoicePic(String reimbInvoicePic) {
        this.reimbInvoicePic = reimbInvoicePic;
    }
}
