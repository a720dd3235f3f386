/*
 * Holds one list entry in fifteen private fields reached only through getters and setters, mixing
 * text with integer ids and counts. createtime and eventtime stay as the strings supplied, with no
 * parsing. money is an int, so it holds no fractional part. eventid and qualityid are separate
 * ids, and signcount and signedcount are separate counts, stored with no check between them.
 */
package com.elnetra.work.data;

public class QualityLatelyEntity {
    private String createtime;
    private int eventid;
    private String eventtime;
    /**
     * leader is an int rather than a boolean, so what its values mean is decided by the code that
     * reads it.
     */
    private int leader;
    private String local;
    private int money;
    /**
     * number is text, so leading zeros or letters in it are kept.
     */
    private String number;
    private int qualityid;
    private int signcount;
    private int signedcount;
    /**
     * state is text too, and no fixed set of values is enforced.
     */
    private String state;
    private String title;
    private String unit;
    private String username;
    private String userpic;

    public String getCreatetime() {
        return createtime;
    }

    public int getEventid() {
        return eventid;
    }

    public String getEventtime() {
        return eventtime;
    }

    public int getLeader() {
        return leader;
    }

    public String getLocal() {
        return local;
    }

    public int getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public int getQualityid() {
        return qualityid;
    }

    public int getSigncount() {
        return signcount;
    }

    public int getSignedcount() {
        return signedcount;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public void setLeader(int leader) {
        this.leader = leader;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQualityid(int qualityid) {
        this.qualityid = qualityid;
    }

    public void setSigncount(int signcount) {
        this.signcount = signcount;
    }

    public void setSignedcount(int signedcount) {
        this.signedcount = signedcount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }
}
