/*
 * Reads the installed versionCode from PackageManager and returns 0 if the app's own package is
 * not found.
 */
package app.update.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /**
     * 当前安装的版本号，取不到时为 0。
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
