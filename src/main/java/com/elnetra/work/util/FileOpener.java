/*
 * Lets other apps open local files, and copies files. getUriForFile wraps a file in a content URI
 * under the app's FileProvider authority. open rebuilds a shared file's download path and hands it
 * to FileOpener2. copyFile streams one file into a directory, and createImageFile reserves an
 * empty picture file in the app's external storage.
 */
package com.elnetra.work.util;

import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.elnetra.work.app.App;
import com.elnetra.work.data.UserFileEntity;
import com.elnetra.work.ui.file.FileShareFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过 FileProvider 打开、复制本地文件。
 */
public final class FileOpener {

    /**
     * 与 AndroidManifest.xml 中 FileProvider 的 authorities 一致
     */
    public static final String AUTHORITY = "com.salmontech.elnetra.fileprovider";

    private FileOpener() {
    }

    public static Uri getUriForFile(File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the paths it is
        // configured to share.
        return FileProvider.getUriForFile(App.getInstance(), AUTHORITY, file);
    }

    /**
     * 打开已下载到 ROOT_PATH/savePath/fileUrl 的共享文件
     */
    public static void open(UserFileEntity entity) {
        // ROOT_PATH and savePath are joined as plain strings, so savePath must carry its own
        // separators. The file's existence is not checked here.
        File file = new File(FileShareFragment.ROOT_PATH + entity.getSavePath(), entity.getFileUrl());
        FileOpener2.openPath(App.getInstance(), file.getPath());
    }

    /**
     * 把文件复制到 dirPath/name，目录不存在时先创建；失败时只打印异常
     */
    public static void copyFile(File source, String dirPath, String name) {
        File dir = new File(dirPath);
        // The result of mkdirs is ignored. If it fails, opening the output stream below fails, and
        // that error is logged.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, name);
        // Opening the output stream truncates the target, so copying a file onto itself would
        // empty it; identical paths return early.
        if (target.getAbsolutePath().equals(source.getAbsolutePath())) {
            return;
        }
        // try-with-resources closes both streams even when a read or write fails. A failure midway
        // leaves a partial target file.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在应用的图片目录下新建一个以时间命名的 PNG 文件；失败时返回 null
     */
    public static File createImageFile() {
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. That case is
        // handled by the check below.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Names use a millisecond timestamp. Two calls within the same millisecond collide,
        // createNewFile then returns false, and the method returns null.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            // new File(null, name) would be a relative path, so the null check must come before
            // createNewFile to avoid creating a file there.
            if (dir == null || !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
