/*
 * Carries three int counters as public fields, which callers may read directly or through the
 * getters; each starts at 0 until set.
 */
package com.elnetra.work.data;

public class QualityControlCount {
    public int auditcount;
    public int mycount;
    public int publiccount;

    public int getAuditcount() {//待审批
        return auditcount;
    }

    public int getMycount() {//我发送的
        return mycount;
    }

    public int getPubliccount() {
        return publiccount;
    }

    public void setAuditcount(int auditcount) {
        this.auditcount = auditcount;
    }

    public void setMycount(int mycount) {
        this.mycount = mycount;
    }

    public void setPubliccount(int publiccount) {
        this.publiccount = publiccount;
    }
}
