/*
 * Wheel data backed by a list or an array. Each label is the String.valueOf of the element, so a
 * null element reads "null". A null list counts as empty.
 */
package com.elnetra.work.ui.safe.dialog.wheel;

import java.util.List;

/**
 * 列表数据的滚轮适配器，条目文字取 toString()。
 */
public class WheelAdapter<T> implements WheelAdapter2 {

    private final List<T> items;

    public WheelAdapter(List<T> items) {
        this.items = items;
    }

    public WheelAdapter(T[] items) {
        // Arrays.asList wraps the array instead of copying it, so later writes to the array show
        // in the wheel.
        this(java.util.Arrays.asList(items));
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.valueOf(items.get(index));
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            // Every label is built once to find the longest; an empty or null list gives 0.
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }
}
