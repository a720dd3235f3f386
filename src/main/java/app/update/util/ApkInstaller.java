/*
 * Hands a downloaded APK to the system installer through a FileProvider content URI. The path
 * overload installs only when autoInstall is true.
 */
package app.update.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    /**
     * 交给系统安装器安装下载好的安装包。
     */
    public static void install(Context context, File apkFile) {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority, the
        // package name plus .fileprovider, covers the file's directory.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a non-activity context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * autoInstall 为 false 时只留下安装包（PrintApkInstaller 记着），等用户在打印页确认后再安装。
     */
    public static void install(Context context, String apkPath, boolean autoInstall) {
        if (autoInstall) {
            install(context, new File(apkPath));
        }
    }
}
