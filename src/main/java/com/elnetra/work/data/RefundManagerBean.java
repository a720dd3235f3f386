/*
 * Serializable bean holding the two strings, operate and id, which stay null until set.
 */
package com.elnetra.work.data;

import java.io.Serializable;

/**
 * 报销单二维码的内容（JSON）：operate 为要做的操作，id 为报销单 id。
 */
public class RefundManagerBean implements Serializable {
    private String operate;
    private String id;

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
