/*
 * One approval entry of the approve list in ExhibitionDetailData: an id, a name, a picture string,
 * a sign value and a signtime string. None of the accessors checks or converts anything.
 */
package com.elnetra.work.data.exhibition;

public final class ApproveBean {

    private String id;
    private String name;
    private String picture;
    /**
     * Typed as Object, so whatever value is stored comes back unconverted; a caller has to check
     * its runtime type before using it.
     */
    private Object sign;
    private String signtime;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPicture() {
        return picture;
    }

    public final Object getSign() {
        return sign;
    }

    public final String getSigntime() {
        return signtime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final void setSign(Object sign) {
        this.sign = sign;
    }

    public final void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
