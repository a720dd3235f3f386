/*
 * Models one row of a wage list: a name, an amount, optional text content, a display format, two
 * view flags and an optional list of child rows held as string-keyed maps. Constructors that take
 * one map read the amount stored under the key equal to name. Constructors that take a list of
 * maps keep some of those maps as children and add every map's value under that key into money. A
 * value that StringUtils.isEmpty reports as empty counts as zero, and a non-numeric value makes
 * the parse throw NumberFormatException. format starts as "%.2f" and isShowChild as true.
 */
package com.elnetra.work.data;

import androidx.collection.ArrayMap;

import com.elnetra.work.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 用于表示工资列表每项数据 即可以有子列表 也可以 是工资
 */

public final class WageDataBean {
    /**
     * 名字
     */
    private String name;

    /**
     * 内容
     */
    private String content;

    /**
     * 金额
     */
    private double money;

    /**
     * 格式化
     */
    private String format = "%.2f";

    /**
     * 如果有子项 - 展开的子项列表
     */
    private List<? extends ArrayMap<String, String>> childList;


    /**
     * 是否展开下级
     */
    private boolean isUnfold;

    /**
     * 是否显示下级
     */
    private boolean isShowChild = true;

    /**
     * @param name  名字
     * @param money 金额
     */
    public WageDataBean(String name, double money) {
        this.name = name;
        this.money = money;
    }

    /**
     * @param name   名字
     * @param money  金额
     * @param format 格式化
     */
    public WageDataBean(String name, double money, String format) {
        this.name = name;
        this.money = money;
        this.format = format;
    }

    /**
     * @param name   名字
     * @param map    请求的数据
     * @param format 格式化
     */
    public WageDataBean(String name, ArrayMap<String, String> map, String format) {
        this.format = format;
        this.name = name;
        // With map {"A": "3500"} and name "A" the amount is 3500.0; a null map or a missing or
        // empty value parses "0", giving 0.0.
        this.money = Double.valueOf(StringUtils.isEmpty(map!=null?map.get(name):null) ? "0" : map.get(name));
    }

    /**
     * @param name 名字
     * @param map  请求的数据
     */
    public WageDataBean(String name, ArrayMap<String, String> map) {
        this(name, map, "%.2f");
    }

    /**
     * @param name 名字
     * @param map  请求的数据
     */
    public WageDataBean(String name, ArrayMap<String, String> map, boolean isStatistics) {
        this(name, map, "%.2f");
    }

    /**
     * 添加child
     *
     * @param name      名字
     * @param childList 子项
     */
    public WageDataBean(String name, List<? extends ArrayMap<String, String>> childList, boolean isStatistics) {
        this(name, childList, isStatistics, "%.2f");
    }

    /**
     * A null list reaches the year-list constructor, whose for-each loop then throws
     * NullPointerException.
     */
    public WageDataBean(String name, List<? extends ArrayMap<String, String>> childList) {
        this(name, childList, false, "%.2f");
    }

    public WageDataBean(String name, List<? extends ArrayMap<String, String>> childList, int flag) {
        this(name, childList, "%.2f", flag);
    }


    /**
     * @param name      名字
     * @param childList 子项
     * @param format    格式化
     */
    public WageDataBean(String name, List<? extends ArrayMap<String, String>> childList, String format, int flag) {
        // Unlike the year-list constructor, this one accepts a null childList: the children stay
        // null and money stays 0.
        this.format = format;
        this.name = name;
        this.money = 0;
        //把不显示的给它去掉
        if (childList != null) {
            // The filter compares the String value with the Double 0.0, which never matches, so
            // only maps without the key (null, turned into 0.0) are dropped; a value of "0" is
            // kept. The result is a new list in the input's order.
            this.childList = childList.stream().filter(integerStringKeyValueMap -> {
                Object value = integerStringKeyValueMap.get(name);
                if (value == null) {
                    value = Double.parseDouble("0.0");
                }
                //只去除没有该项数据的
                return !Objects.equals(value, 0.0);
            }).collect(Collectors.toList());
        }

        //叠加
        if (childList != null) {
            // The sum runs over the unfiltered input, but dropped maps lacked the key and would
            // add 0 anyway. Example: name "A" with [{"A":"5"}, {"B":"2"}, {"A":"0"}] keeps the
            // first and third maps as children and gives money 5.0.
            for (ArrayMap<String, String> currentData : childList) {
                String str = currentData.get(name);
                if (StringUtils.isEmpty(str)) {
                    str = "0";
                }
                this.money = this.money + Double.valueOf(str);
            }
        }
    }

    /**
     * @param name         名字
     * @param yearDataList 整年的所有数据
     * @param format       格式化
     */
    public WageDataBean(String name, List<? extends ArrayMap<String, String>> yearDataList, boolean isStatistics, String format) {
        // Here children are only the maps whose value under name parses above zero, while money
        // sums all maps, negatives included: values "100", "" and "-20" give one child and money
        // 80.0. The input list is left unchanged and the kept maps go into a new ArrayList.
        this.format = format;
        this.name = name;
        this.money = 0;
        List<ArrayMap<String, String>> childList = new ArrayList<>();
        for (ArrayMap<String, String> item : yearDataList) {
            String strValue = item.get(name);
            if (StringUtils.isEmpty(strValue)) {
                strValue = "0.0";
            }
            // A value that is not numeric throws NumberFormatException
            // here.
            double myMoney = Double.parseDouble(strValue);
            //如果里面有金额大于0的数据 就显示
            if (myMoney > 0) {
                childList.add(item);
            }
        }
        //获取子列表
        this.childList = childList;


        //叠加出总金额
        int size = yearDataList.size();
        // Each value is parsed a second time, so a non-numeric value has already thrown in the
        // first loop before this sum starts.
        for (int i = 0; i < size; i++) {
            ArrayMap<String, String> item = yearDataList.get(i);
            String str = item.get(name);
            if (StringUtils.isEmpty(str)) {
                str = "0";
            }
            this.money = this.money + Double.valueOf(str);
        }
    }


    /**
     * Text-only row: money stays 0 and childList stays null, so WageDataGroupBean.setDataList
     * keeps it only when content is non-empty.
     */
    public WageDataBean(String itemKey, String itemContent) {
        this.name = itemKey;
        this.content = itemContent;
    }


    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The cast only changes the static type; the stored list is returned as is, so changes by the
     * caller alter this bean's children, and it is null for beans built without a list.
     */
    public List<ArrayMap<String, String>> getChildList() {
        return (List<ArrayMap<String, String>>) childList;
    }

    public void setChildList(List<? extends ArrayMap<String, String>> childList) {
        this.childList = childList;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }

    public void setShowChild(boolean showChild) {
        isShowChild = showChild;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public WageDataBean() {

    }
}
