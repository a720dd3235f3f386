/*
 * Wipes locally stored app data by emptying a set of directories. These are the internal cache,
 * the external cache when external storage is mounted, databases and shared_prefs under a
 * hard-coded /data/data/<package> path, the files directory, and any extra paths the caller
 * passes. Every entry point ends in deleteContents, which deletes only a directory's direct
 * children. File.delete fails on non-empty subdirectories, so nested content is kept.
 */
package com.elnetra.work.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * App缓存清理工具类
 */
public class CacheCleaner {

    /**
     * 清空应用的数据库数据、SharedPreference数据、文件缓存(包括内部存储和外部存储)
     *
     * @param context     上下文
     * @param filepathArr 需要另外清除的目录
     */
    public static void clearAppData(Context context, String... filepathArr) {
        //清除内部cache目录下数据
        clearCacheDir(context);

        //清除外部cache目录下数据，外部存储可用时才清除
        clearExternalCache(context);

        //清除/data/data/<包名>/databases下数据
        clearDatabases(context);

        //清除/data/data/<包名>/shared_prefs下XML数据
        clearSharedPrefs(context);

        //清除files目录下数据
        clearFilesDir(context);

        //清除自定储存路径下的数据
        for (String s : filepathArr) {
            // Each extra path gets the same treatment; deleteContents skips a path that is missing
            // or is a plain file.
            deletePath(s);
        }
    }

    /**
     * 清除自定储存路径下的数据
     *
     * @param filepath 作用路径
     */
    public static void deletePath(String filepath) {
        File file = new File(filepath);
        deleteContents(file);
    }

    /**
     * 清除/data/data/<包名>/databases下数据
     */
    public static void clearDatabases(Context context) {
        File databaseDir = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteContents(databaseDir);
    }

    /**
     * 清除外部cache目录下数据，先判断外部存储是否已挂载
     */
    public static void clearExternalCache(Context context) {
        // Only the fully mounted state counts, so a read-only mount leaves the external cache
        // alone. deleteContents also tolerates a null getExternalCacheDir result.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * 清除files目录下数据
     */
    public static void clearFilesDir(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * 清除内部cache目录下数据
     */
    public static void clearCacheDir(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除/data/data/<包名>/shared_prefs下XML数据
     */
    public static void clearSharedPrefs(Context context) {
        File sharedPrefsDir = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteContents(sharedPrefsDir);
    }


    /**
     * 删除目录下的直接子文件
     */
    private static void deleteContents(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                // The delete result is ignored, so files that cannot be removed stay without
                // notice.
                file.delete();
            }
        }
    }
}
