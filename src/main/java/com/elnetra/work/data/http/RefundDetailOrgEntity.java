/*
 * Serializable record of one organisation's share of a reimbursement: its id, its name and its
 * cost as a double. The second constructor of RefundProjectEntity copies these into a project row.
 */
package com.elnetra.work.data.http;

import java.io.Serializable;

public class RefundDetailOrgEntity implements Serializable {
    private double cost;
    private String orgId;
    private String orgName;

    public double getCost() {
        return this.cost;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
