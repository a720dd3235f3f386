/*
 * Extracts a file suffix from a path or URL, keeping its case, and forwards md5 to FileUtils.
 */
package com.elnetra.work.util;

/**
 * 杂项工具
 */
public final class Util {

    private Util() {
    }

    /**
     * 取文件后缀，例如 "a/b.MP4?x=1" 得到 "MP4"；没有后缀时为空字符串
     */
    public static String extractFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        // Only the part before the first "?" is used, so a dot inside the query adds no suffix.
        int query = path.indexOf('?');
        String name = FileUtils.getFileName(query < 0 ? path : path.substring(0, query));
        // The last dot wins, so "a.tar.gz" gives "gz", and a name ending in a dot gives an empty
        // suffix.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String md5(String src) {
        return FileUtils.md5(src);
    }
}
