/*
 * Converts dp and sp to pixels with the system display metrics, and reads colors and strings
 * through the App instance, so callers need no Context. dp2px, dip2px and getFormattedString are
 * aliases.
 */
package com.elnetra.work.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.elnetra.work.app.App;

public class DensityUtil {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int sp2px(float sp) {
        // scaledDensity makes the result follow the user's font size setting as well as the screen
        // density.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Unlike the conversions, this reads the given context's metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 资源取自 App 实例，调用方不需要 Context。
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getInstance(), colorId);
    }

    public static String getString(int stringId, Object... args) {
        return App.getInstance().getString(stringId, args);
    }

    public static String getFormattedString(int stringId, Object... args) {
        return getString(stringId, args);
    }
}
