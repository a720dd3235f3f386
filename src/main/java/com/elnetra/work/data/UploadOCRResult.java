/*
 * Groups one recognition result: parsed invoice data, a txFileKey, the image's file key and an Air
 * record. Because the class is Serializable, a non-null invoiceInfo or air whose class is not
 * Serializable makes serialization throw NotSerializableException.
 */
package com.elnetra.work.data;

import java.io.Serializable;

/**
 * 发票识别结果（reimbManage/GetOcrInvoiceInfo）：识别出的发票信息和上传后的文件 key。
 */
public class UploadOCRResult implements Serializable {

    private InvoiceInfo invoiceInfo;
    /**
     * Kept in its own field with its own setter, apart from fileName; neither value is derived
     * from the other.
     */
    private String txFileKey;
    /**
     * 发票图片的文件 key
     */
    private String fileName;
    /**
     * 机票（行程单）信息，其他发票为 null
     */
    private Air air;

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getTxFileKey() {
        return txFileKey;
    }

    public void setTxFileKey(String txFileKey) {
        this.txFileKey = txFileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns null for any result whose air field was never set.
     */
    public Air getAir() {
        return air;
    }

    public void setAir(Air air) {
        this.air = air;
    }
}
