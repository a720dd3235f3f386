/*
 * Builds a file path under the app's external Downloads files directory and deletes any file
 * already there, so each download starts fresh.
 */
package com.elnetra.work.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DownloadFiles {
    public static File prepareDownloadFile(Context context, String fileName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
