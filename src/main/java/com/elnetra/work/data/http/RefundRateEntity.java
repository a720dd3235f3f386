/*
 * Holds one invoice's amounts and image reference for the refund screen, filled either from an OCR
 * upload result or from a refund detail entity, and turned back into an UploadOCRResult request by
 * getHttpRequest. Amounts are kept as strings (fee is the tax-inclusive price) and are parsed only
 * when the request is built, so fee and feeLower must hold numeric text by then. Both filling
 * constructors mark the entry complete and not editable, while the no-argument constructor leaves
 * it editable and incomplete.
 */
package com.elnetra.work.data.http;

import com.elnetra.work.data.InvoiceDetailsBean;
import com.elnetra.work.data.InvoiceInfo;
import com.elnetra.work.data.UploadOCRResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发票
 */
public class RefundRateEntity {
    /**
     * Set to true only by the two filling constructors; the no-argument constructor leaves it
     * false.
     */
    private boolean isCompete;

    private String  fee;
    private String  image;
    private String  imgPath;

    private String feeLower;//不含税

    private String feeUp;
    private double amountExcludtax;//不含税
    private double tax;
    private String content;
    private List<InvoiceDetailsBean> invoiceDetails;
    private String id;
    /**
     * Stays -1 until setInvoiceType is called.
     */
    private int    invoiceType = -1;
    private boolean isEdit     = true;
    private boolean isEditTaxFee   = false;
    /**
     * Only setUploadOCRResult stores a value here; the OCR constructor reads its argument but
     * keeps only copied fields.
     */
    private UploadOCRResult uploadOCRResult;


    /**
     * Requires getInvoiceInfo() to be non-null. String.valueOf turns 106.0 into "106.0", and image
     * and imgPath both get the same file name.
     */
    public RefundRateEntity(UploadOCRResult uploadOCRResult) {
        isCompete = true;
        this.fee = String.valueOf(uploadOCRResult.getInvoiceInfo().getPriceTaxAmount());
        this.image = uploadOCRResult.getFileName();
        this.imgPath = uploadOCRResult.getFileName();
        this.feeLower = uploadOCRResult.getInvoiceInfo().getExcludTaxAmount()+"";
        isEdit = false ;
    }

    /**
     * Copies only fee and image, so feeLower stays null and setFeeLower must be called before
     * getHttpRequest, whose Double.valueOf(feeLower) needs a number.
     */
    public RefundRateEntity(RefundDetailRateEntity entity) {
        this.isCompete = true;
        this.fee = String.valueOf(entity.getReimbInvoiceAmount());
        this.image = entity.getReimbInvoicePic();
        this.isEdit = false ;
    }

    // 生成接口对象
    public UploadOCRResult getHttpRequest() {
        // A stored OCR result is returned as is, and the fields below are ignored.
        if(null != uploadOCRResult) {
            return uploadOCRResult;
        }
        UploadOCRResult result = new UploadOCRResult();
        result.setFileName(image);
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        // Throws NumberFormatException if fee is not numeric text.
        invoiceInfo.setPriceTaxAmount(Double.valueOf(fee));
        // The US symbols force a period separator on every device locale, so the formatted text
        // parses back with Double.valueOf; for example 94.339 becomes "94.34" and 0.5 becomes
        // ".50", which parses to 0.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        invoiceInfo.setExcludTaxAmount(Double.valueOf(decimalFormat.format(Double.valueOf(feeLower))));
        result.setInvoiceInfo(invoiceInfo);
        return result;
    }

    /**
     * Leaves isEdit true and all string fields null.
     */
    public RefundRateEntity() {
        this.tax = 0.0d;
        this.isEditTaxFee = false;
    }

    public double getAmountExcludtax() {
        return this.amountExcludtax;
    }

    public String getContent() {
        return this.content;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFeeLower() {
        return this.feeLower;
    }

    public String getFeeUp() {
        return this.feeUp;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    /**
     * Creates the list lazily and keeps it, so callers can add items to the returned list without
     * a null check.
     */
    public List<InvoiceDetailsBean> getInvoiceDetails() {
        if(this.invoiceDetails == null) {
            this.invoiceDetails = new ArrayList<>();
        }
        return this.invoiceDetails;
    }

    public int getInvoiceType() {
        return this.invoiceType;
    }

    public double getTax() {
        return this.tax;
    }

    public UploadOCRResult getUploadOCRResult() {
        return this.uploadOCRResult;
    }

    public boolean isCompete() {
        return this.isCompete;
    }

    public boolean isEdit() {
        return this.isEdit;
    }

    public boolean isEditTaxFee() {
        return this.isEditTaxFee;
    }

    public void setAmountExcludtax(double amountExcludtax) {
        this.amountExcludtax = amountExcludtax;
    }

    public void setCompete(boolean isCompete) {
        this.isCompete = isCompete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setEditTaxFee(boolean isEditTaxFee) {
        this.isEditTaxFee = isEditTaxFee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeLower(String feeLower) {
        this.feeLower = feeLower;
    }

    public void setFeeUp(String feeUp) {
        this.feeUp = feeUp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInvoiceDetails(List<InvoiceDetailsBean> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setUploadOCRResult(UploadOCRResult uploadOCRResult) {
        this.uploadOCRResult = uploadOCRResult;
    }
}
