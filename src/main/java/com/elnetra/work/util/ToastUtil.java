/*
 * Shows short toasts with the application context; showToast is an alias of show(String).
 */
package com.elnetra.work.util;

import android.widget.Toast;

import com.elnetra.work.app.App;

/**
 * 用 App 实例弹出短提示，调用方不需要 Context。
 */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This overload takes a string resource id, not a number to print.
     */
    public static void show(int messageId) {
        Toast.makeText(App.getInstance(), messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }
}
