package com.elnetra.work.db;

/**
 * A work team of the company (`work_s_workerteam`): workerteam_name and workerteam_companyid are
 * name and company here.
 */
public class CompanyWorkTeamTable {
    private int id;
    private String name;
    private int company;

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

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }
}
