/*
 * Switches the status bar between dark and light icons. setStatusBarDarkMode writes the decor
 * view's system UI flags, letting content lay out under the bar and adding the light-status-bar
 * flag when dark icons are wanted. It then turns the bar transparent. Last it tries two reflection
 * routes: setMiuiStatusBarDarkIcon calls a setExtraFlags method on the window, and
 * setMeizuStatusBarDarkIcon edits a hidden WindowManager.LayoutParams field. Each returns false
 * when the window is null or reflection fails, and setStatusBarDarkMode ignores both results.
 */
package com.elnetra.work.util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 设置MIUI状态栏字体图标颜色
     * @param dark 是否把状态栏字体及图标颜色设置为深色,
     * @return boolean 成功执行返回true
     *
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is not used.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // darkModeFlag is the second argument in both branches. Only the first argument
                // differs: the flag itself to set it, 0 to clear it.
                if (dark) {
                    //设置黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 设置魅族状态栏字体图标为深色
     * @param isDarkIcon 是否设为深色
     * @return 改变成功为true
     *
     */
    public static boolean setMeizuStatusBarDarkIcon(Window win, boolean isDarkIcon) {
        boolean result = false;
        if (win != null) {
            try {
                WindowManager.LayoutParams lp = win.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                //当前系统的魅族标志值
                int bit = darkFlag.getInt(null);
                // Reads the current flag bits and sets or clears only the dark-icon bit. It writes
                // them back, then passes the edited params to setAttributes.
                int value = meizuFlags.getInt(lp);
                if (isDarkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                win.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }


    public static void setStatusBarDarkMode(Window window, boolean darkMode){
        int uiFlag;
        if(darkMode){
            // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on
            // the decor view are cleared.
            uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            uiFlag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiFlag);
        window.setStatusBarColor(Color.TRANSPARENT);
        setMiuiStatusBarDarkIcon(window, darkMode);
        setMeizuStatusBarDarkIcon(window, darkMode);
    }
}
