/*
 * Forwards to StringUtils.isEmpty, where null and zero length count as empty.
 */
package com.elnetra.work.util;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return StringUtils.isEmpty(str);
    }
}
