/*
 * Reports whether a package is installed by asking the package manager for its info;
 * NameNotFoundException means it is not installed.
 */
package com.elnetra.work.util;

import android.content.pm.PackageManager;

import com.elnetra.work.app.App;

/**
 * 查询本机已安装的应用
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
