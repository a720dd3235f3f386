package com.elnetra.work.db.elnetra;

/**
 * The organisation or unit of a user, stored in UserInfoTable as one JSON object through
 * UnitTypeConverter.
 */
public class UserInfoUnitBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
