/*
 * Holds one year label and that year's wage data as string-keyed maps: salary as a list of maps,
 * monthList as one map per string key, and moreMonthList as a list of maps per key. These map
 * shapes match what WageDataBean's map and list constructors accept. Getters return the stored
 * collections themselves, and each stays null until its setter runs.
 */
package com.elnetra.work.data;

import androidx.collection.ArrayMap;

import java.util.List;

public class WageYearBean {


    private String year;

    private List<ArrayMap<String, String>> salary;
    private ArrayMap<String, ArrayMap<String, String>> monthList;
    private ArrayMap<String, List<ArrayMap<String, String>>> moreMonthList;

    public ArrayMap<String, ArrayMap<String, String>> getMonthList() {
        return monthList;
    }


    public ArrayMap<String, List<ArrayMap<String, String>>> getMoreMonthList() {
        return moreMonthList;
    }

    public List<ArrayMap<String, String>> getSalary() {
        return salary;
    }

    public String getYear() {
        return year;
    }

    public void setMonthList(ArrayMap<String, ArrayMap<String, String>> monthList) {
        this.monthList = monthList;
    }

    public void setMoreMonthList(ArrayMap<String, List<ArrayMap<String, String>>> moreMonthList) {
        this.moreMonthList = moreMonthList;
    }

    public void setSalary(List<ArrayMap<String, String>> salary) {
        this.salary = salary;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // A null salary or monthList prints as "null". moreMonthList is not included.
        return "WageYearBean{" +
                "year='" + year + '\'' +
                ", salary=" + salary +
                ", monthList=" + monthList +
                '}';
    }
}
