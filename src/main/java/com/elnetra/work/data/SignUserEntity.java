/*
 * Holds one signer's record as five strings: id, name, picture, sign and time, each null until its
 * setter runs. The class and every accessor are final, so no subclass can change how these fields
 * are read or written.
 */
package com.elnetra.work.data;

public final class SignUserEntity {

    private String signuserid;
    private String signusername;
    private String signuserpic;
    private String sign;
    private String signtime;

    public final String getSignuserid() {
        return signuserid;
    }

    public final String getSignusername() {
        return signusername;
    }

    public final String getSignuserpic() {
        return signuserpic;
    }

    public final String getSign() {
        return sign;
    }

    /**
     * Returned exactly as stored; this class neither parses nor checks the time format.
     */
    public final String getSigntime() {
        return signtime;
    }

    public final void setSignuserid(String signuserid) {
        this.signuserid = signuserid;
    }

    public final void setSignusername(String signusername) {
        this.signusername = signusername;
    }

    public final void setSignuserpic(String signuserpic) {
        this.signuserpic = signuserpic;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
