/*
 * Holds a creator's id, name and picture as three strings, each null until its setter runs. The
 * class and its accessors are final.
 */
package com.elnetra.work.data.bean;

/**
 * 检查的创建人
 */
public final class SafeCreateUserBean {
    private String id;
    private String name;
    private String pic;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPic() {
        return this.pic;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPic(String pic) {
        this.pic = pic;
    }
}
