/*
 * Builds GradientDrawables from an int type that picks one of four fixed colors; any value other
 * than 0 to 3 falls back to type 0's color. createStrokeDrawable yields a transparent rectangle
 * with square corners and an outline whose width comes from UiHelper.dpToPxInt(1).
 * createSolidDrawable yields a filled oval.
 */
package com.elnetra.work.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.salmontech.elnetra.R;

public final class DrawableFactory {

    public static final Drawable createStrokeDrawable(int type){

        GradientDrawable gradientDrawable = new GradientDrawable();
        int color;
        switch (type) {
            case 0:
                color = Color.parseColor("#07C160");
                break;
            case 1:
                color = Color.parseColor("#FF0000");
                break;
            case 2:
                color = Color.parseColor("#FF976A");
                break;
            case 3:
                color = Color.parseColor("#1989FA");
                break;
            default:
                color = Color.parseColor("#07C160");
                break;
        }

        gradientDrawable.setColor(UiHelper.getColor(R.color.transparent));
        gradientDrawable.setStroke(UiHelper.dpToPxInt(1), color);

        // One radius per corner, expanded below into the x/y pairs that setCornerRadii takes; all
        // zeros gives square corners.
        float[] radii =
                new float[]{
                        0.0F, 0.0F, 0.0F, 0.0F
                };
        gradientDrawable.setCornerRadii(
                new float[]{
                        radii[0], radii[0],
                        radii[1], radii[1],
                        radii[2], radii[2],
                        radii[3], radii[3]
                });
        // 0 is GradientDrawable.RECTANGLE.
        gradientDrawable.setShape(0);//矩形

        return gradientDrawable;
    }

    public static final Drawable createSolidDrawable(int type){

        GradientDrawable gradientDrawable = new GradientDrawable();
        int color;
        switch (type) {
            case 0:
                // parseColor treats six-digit strings as fully opaque, so these explicit-FF
                // strings give the same colors as those in createStrokeDrawable.
                color = Color.parseColor("#FF07C160");
                break;
            case 1:
                color = Color.parseColor("#FFFF0000");
                break;
            case 2:
                color = Color.parseColor("#FFFF976A");
                break;
            case 3:
                color = Color.parseColor("#FF1989FA");
                break;
            default:
                color = Color.parseColor("#FF07C160");
                break;
        }

        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.OVAL);//圆形

        return gradientDrawable;
    }
}
