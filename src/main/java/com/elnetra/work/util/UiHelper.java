/*
 * Static shortcuts for logging, resolving colors through the app instance, toggling view
 * visibility and converting dp to pixels through DensityUtil.
 */
package com.elnetra.work.util;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnetra.work.app.App;

public final class UiHelper {
    public static final void logMessage(String message) {
        // Every message goes out under one fixed tag, so filtering on that tag shows all of them.
        Logger.log("Logggggggg", message);
    }

    public static final int getColor(int resId) {
        return ContextCompat.getColor(App.getInstance(), resId);
    }

    public static final void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Same effect as setVisible.
     */
    public static final void visible(View view) {
        setVisible(view);
    }

    public static final void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static final int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }

    public static final int dpToPxInt(int dp) {
        return DensityUtil.dpToPx(dp);
    }
}
