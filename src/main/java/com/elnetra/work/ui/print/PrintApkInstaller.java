package com.elnetra.work.ui.print;

import java.io.File;

/**
 * 记下已下载好的打印服务插件安装包，打印页再次提示安装时直接用它，不用重新下载。
 */
public final class PrintApkInstaller {

    private static String preparedApk;

    private PrintApkInstaller() {
    }

    public static void prepareInstall(String apkPath) {
        preparedApk = apkPath;
    }

    /**
     * @return 已下载好的安装包，没有时为 null
     */
    public static File getPreparedApk() {
        if (preparedApk == null || !new File(preparedApk).exists()) {
            return null;
        }
        return new File(preparedApk);
    }
}
