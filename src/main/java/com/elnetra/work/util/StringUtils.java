/*
 * Null-safe emptiness check and comma splitting; splitToList is an alias of toList.
 */
package com.elnetra.work.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 把逗号分隔的文本拆成列表，去掉空项；空文本得到空列表。
     */
    public static List<String> toList(String str) {
        List<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        for (String s : str.split(",")) {
            // Blank pieces are skipped and the kept ones are trimmed, so " a, ,b," gives [a, b].
            if (s.trim().length() > 0) {
                list.add(s.trim());
            }
        }
        return list;
    }

    public static List<String> splitToList(String str) {
        return toList(str);
    }
}
