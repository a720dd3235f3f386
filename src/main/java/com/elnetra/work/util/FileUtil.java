/*
 * Thin wrappers that forward file-name and extension lookups to FileUtils.
 */
package com.elnetra.work.util;

/**
 * 文件名工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 路径最后一个 "/" 之后的部分
     */
    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    /**
     * 文件名最后一个 "." 之后的部分，没有时为空字符串
     */
    public static String getExtension(String name) {
        return FileUtils.getFileExtension(name);
    }
}
