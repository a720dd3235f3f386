package com.elnetra.work.db;

/**
 * A user of the company database (`work_u_user`). CompanyUserData_Table reads and writes the
 * fields directly; duty, idencode, learn2, photo and workteam sit in the columns user_position,
 * user_identitycode, user_learning, user_picture and user_workerteam.
 */
public class CompanyUserData {
    public int id;
    public int company;
    public String userAccount;
    public String name;
    public String sex;
    public String idencode;
    public String duty;
    public String worktype;
    public String unit;
    public String learn;
    public String learn2;
    public String health;
    public int onjob;
    public String photo;
    public String insure;
    public String workteam;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
