/*
 * Wheel data for the consecutive integers from minValue to maxValue. Labels come from the optional
 * format string, applied with the China locale; without a format the plain number is used.
 * Positions outside the range give null.
 */
package com.elnetra.work.ui.safe.dialog.wheel;

import java.util.Locale;

/**
 * minValue 到 maxValue（含）的数字滚轮，format 为空时按原样显示。
 */
public class NumericWheelAdapter implements WheelAdapter2 {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: for example min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // Index 0 maps to minValue; for example min 1, index 4 gives 5, or "05" with format
        // "%02d".
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(Locale.CHINA, format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // The widest label comes from the end with the larger magnitude, plus one for a minus
        // sign. For example min -5 and max 12 give "12".length() = 2, plus 1, which makes 3. Any
        // format string is not taken into account.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }
}
