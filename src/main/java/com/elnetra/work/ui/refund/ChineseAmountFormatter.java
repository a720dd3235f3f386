/*
 * Turns an amount string into capital Chinese financial numerals. The integer digits get place
 * units and four-digit section units, followed by 圆, and then come the jiao and fen digits. 整 is
 * appended when the fraction is absent or exactly "0". One static method does all the work over
 * the static digit and unit tables.
 */
package com.elnetra.work.ui.refund;

import com.elnetra.work.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ChineseAmountFormatter {

    // 数字转中文
    private final static String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    // 整数部分的单位
    private final static String[] SMALL_UNITS = {"", "拾", "佰", "仟"};
    private final static String[] LARGE_UNITS = {"", "万", "亿", "万"};

    // 小数部分的单位
    private final static String[] DECIMAL_UNITS = {"角", "分"};

    /**
     * 根据数字转成中文形式
     */
    public static String toChineseAmount(String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        // 拿到整数和小数
        number = number.replace(",", ""); // 去掉逗号
        // Strips leading zeros but keeps one that comes before a non-digit, so "007" becomes "7"
        // while "0.5" stays as it is.
        number = number.replaceFirst("^0+(?=\\d)", "");
        String[] parts = number.split("\\.");
        String integer = null;
        String decimal = null;
        if (parts.length > 1) {
            integer = parts[0];
            decimal = parts[1];
            // More than two fraction digits are rounded half-up to cents, so "2.345" becomes
            // integer "2" and decimal "35".
            if (decimal.length() > 2) {
                String[] rounded = new BigDecimal(integer + "." + decimal).setScale(2, RoundingMode.HALF_UP).toPlainString().split("\\.");
                integer = rounded[0];
                decimal = rounded[1];
            }
        } else {
            integer = parts[0];
            decimal = "0";
        }
        // 获取字符串长度
        int length = integer.length();
        String big = ""; // 转换为中文
        if (Double.parseDouble(integer) > 0) { // 判断整数部分是否具有实际数
            // zero_count记录连续为零的位数
            int zero_count = 0;
            // Example with "1005": digit "1" has exponent 3 and low_index 3, giving 壹仟. The two
            // zeros only raise zero_count. Then "5" at exponent 0 first emits a single 零, giving
            // 壹仟零伍.
            for (int i = 0; i < length; i++) {
                // 从最高位循环判断
                int exponent = length - i - 1;
                String self_flag = integer.substring(i, i + 1); // 此位数字
                int sec_index = exponent / 4; // 区段位置,从个位0开始
                int low_index = exponent % 4; // 区段内位置,从右0开始

                if (self_flag.equals("0")) {
                    zero_count++; // 数字为0
                } else {
                    if (zero_count > 0) { // 前一位为0
                        big += DIGITS[0];
                    }
                    big += DIGITS[Integer.parseInt(self_flag)] + SMALL_UNITS[low_index];
                    zero_count = 0;
                }
                if (low_index == 0) {
                    // A section whose four digits are all zero gets no section unit, so 100000000
                    // yields 壹亿 rather than 壹亿万.
                    if (zero_count >= 4) { // 整个区段4位都为0
                        continue;
                    }
                    big += LARGE_UNITS[sec_index];
                }
            }
            big += "圆";
        }

        if (Double.parseDouble(decimal) > 0) { // 判断小数部分是否具有实际数
            for (int i = 0; i < decimal.length(); i++) {
                String self_flag = decimal.substring(i, i + 1); // 此位数字
                if (!self_flag.equals("0")) {
                    big += DIGITS[Integer.parseInt(self_flag)] + DECIMAL_UNITS[i];
                } else if (i == 0) {
                    big += DIGITS[0];
                }
            }
        }
        if (big.equals("")) {
            big = "零圆";
        }
        if (decimal == null || decimal.equals("0")) {
            big += "整";
        }
        return "" + big;
    }
}
