/*
 * Uses the app-specific external update directory, or falls back to an update folder in internal
 * files storage when getExternalFilesDir returns null.
 */
package app.update.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * 安装包的下载目录。
     */
    public static File getDir(Context context) {
        File dir = context.getExternalFilesDir("update");
        return dir != null ? dir : new File(context.getFilesDir(), "update");
    }
}
