/*
 * Reads string and string-array resources through the App instance, so callers need no Context; an
 * unknown id throws Resources.NotFoundException.
 */
package com.elnetra.work.util;

import com.elnetra.work.app.App;

/**
 * 读取应用的字符串资源。
 */
public final class ResUtil {

    private ResUtil() {
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return App.getInstance().getResources().getStringArray(resId);
    }
}
