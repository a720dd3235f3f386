/*
 * Static helpers that list a directory's entries and derive a file's MIME type from its extension
 * through Android's MimeTypeMap.
 */
package com.elnetra.work.ui.file;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    /**
     * 获取目录中的所有文件
     */
    public static List<File> listFiles(File folder){
        // Returns null for a null or missing folder, and also for an empty one, because
        // Collections.addAll returns false when nothing is added.
        if(folder != null && folder.exists()){
            File[] files = folder.listFiles();
            List<File> list = new ArrayList<>();
            if(files != null && Collections.addAll(list,files)) return list;
        }
        return null;
    }

    /**
     * 获取文件mimetype
     */
    public static String getMimeType(File file) {
        String extension = getFileExtension(file);
        if (extension == null) return "file/*";

        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null ? mime : "file/*";
    }

    /**
     * 获取文件扩展名
     */
    private static String getFileExtension(File file) {
        if (file == null || !file.exists() || file.isDirectory()) return null;

        String fileName = file.getName();
        // A name ending in ".", such as "report.", has no extension.
        if (fileName.equals("") || fileName.endsWith(".")) return null;

        int index = fileName.lastIndexOf(".");
        // Takes the text after the last dot, lowercased: "Data.TAR.GZ" gives "gz" and ".hidden"
        // gives "hidden".
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

}
