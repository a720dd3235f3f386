/*
 * Exposes the NormalToolbar attribute array from R under this shorter holder.
 */
package app.common;

import com.salmontech.elnetra.R;

/**
 * 自定义控件的属性表（按下标读取）。
 */
public final class Styleables {

    public static final int[] NormalToolbar = R.styleable.NormalToolbar;

    private Styleables() {
    }
}
