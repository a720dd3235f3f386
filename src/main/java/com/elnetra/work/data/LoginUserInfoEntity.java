package com.elnetra.work.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The logged-in user's profile, kept by LoginUserInfoEntity_Table in `login_user_info_table` with
 * id as the primary key. The adapter reads and writes the fields directly.
 */
public class LoginUserInfoEntity extends BaseModel {
    public String id;
    public String name;
    public int company;
    public String companyname;
    public String account;
    public String sex;
    public String identity;
    public String picture;
    public String duty;
    public String worktype;
    public String sign;
    /**
     * Added by the ElnetraDb.AddIsLeader migration; stored as 0 or 1.
     */
    public boolean isleader;
}
