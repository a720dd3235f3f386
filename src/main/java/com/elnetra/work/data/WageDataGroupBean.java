/*
 * Holds a titled group of wage rows with a total, a fold flag and an info flag; the total is
 * stored as set and is not computed from the rows.
 */
package com.elnetra.work.data;

import com.elnetra.work.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WageDataGroupBean {


    private double totalWage = 0; // 本数据的金额
    private List<Object> dataList;
    private String title;
    private boolean isInfo;
    private boolean isFold = false;  //是否折叠

    public List<Object> getDataList() {
        // Creates and keeps an empty list on the first call, so callers can add rows even if
        // setDataList was never called.
        if (dataList == null) dataList = new ArrayList<>();
        return dataList;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalWage() {
        return totalWage;
    }

    public boolean isFold() {
        return isFold;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public void setDataList(List<Object> dataList) {

        // Removes in place, through the iterator, every WageDataBean whose money is exactly 0 and
        // whose content is empty, then stores that same list, so the caller's list changes too.
        // Other object types are kept, and a null argument throws NullPointerException here.
        for (Iterator<Object> iterator = dataList.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            if (item instanceof WageDataBean) {
                WageDataBean wageDataBean = (WageDataBean) item;
                if (wageDataBean.getMoney() == 0 && StringUtils.isEmpty(wageDataBean.getContent())) {
                    iterator.remove();
                }
            }
        }

        this.dataList = dataList;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalWage(double totalWage) {
        this.totalWage = totalWage;
    }
}
