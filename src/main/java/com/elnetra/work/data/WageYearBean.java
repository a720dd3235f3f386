package com.elnetra.work.data;

import c.c.a;

import java.util.List;

public class WageYearBean {


    private String year;

    private List<a<String, String>> salary;
    private a<String, a<String, String>> monthList;
    private a<String, List<a<String, String>>> moreMonthList;

    public a<String, a<String, String>> getMonthList() {
        return monthList;
    }


    public a<String, List<a<String, String>>> getMoreMonthList() {
        return moreMonthList;
    }

    public List<a<String, String>> getSalary() {
        return salary;
    }

    public String getYear() {
        return year;
    }

    public void setMonthList(a<String, a<String, String>> monthList) {
        this.monthList = monthList;
    }

    public void setMoreMonthList(a<String, List<a<String, String>>> moreMonthList) {
        this.moreMonthList = moreMonthList;
    }

    public void setSalary(List<a<String, String>> salary) {
        this.salary = salary;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // monthList.toString() throws NullPointerException when monthList is unset, whereas a null
        // salary prints as "null". moreMonthList is not included.
        return "WageYearBean{" +
                "year='" + year + '\'' +
                ", salary=" + salary +
                ", monthList=" + monthList.toString() +
                '}';
    }
}
