/*
 * Wraps a list of WageYearBean values with a plain getter and setter; the list is null until set.
 */
package com.elnetra.work.data;

import java.util.List;

public class WageGroupResultBean {
    private List<WageYearBean> values;

    public List<WageYearBean> getValues() {
        return values;
    }

    public void setValues(List<WageYearBean> values) {
        this.values = values;
    }
}
