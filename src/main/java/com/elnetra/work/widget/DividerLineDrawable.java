/*
 * Rectangle GradientDrawable; setLineColor is a named alias for the solid fill colour set by
 * setColor.
 */
package com.elnetra.work.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * 列表分隔线：填满所给边界的纯色矩形。
 */
public class DividerLineDrawable extends GradientDrawable {

    public DividerLineDrawable() {
        setShape(RECTANGLE);
    }

    public void setLineColor(int color) {
        setColor(color);
    }
}
