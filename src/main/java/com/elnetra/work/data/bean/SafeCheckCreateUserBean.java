/*
 * Plain holder for the creator of a check: record id, user id, name and picture reference, all
 * strings.
 */
package com.elnetra.work.data.bean;

/**
 * 安全检查详情 - 创建人实体
 */
public final class SafeCheckCreateUserBean {
    private String id;
    private String user_id;
    private String name;
    private String pic;

    /**
     * The explicit no-arg constructor leaves all four fields null.
     */
    public SafeCheckCreateUserBean() {
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPic() {
        return this.pic;
    }

    public final String getUser_id() {
        return this.user_id;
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

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
