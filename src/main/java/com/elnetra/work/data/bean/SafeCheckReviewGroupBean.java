/*
 * Holds a string id and name, both null until set; the class and its accessors are final.
 */
package com.elnetra.work.data.bean;

/**
 * 复查单位（组）
 */
public final class SafeCheckReviewGroupBean {
    private String id;
    private String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
