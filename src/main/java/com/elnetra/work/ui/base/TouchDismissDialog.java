/*
 * Dialog in the dialog_share style that makes the status bar transparent when it is created and
 * closes on any touch its views do not consume. Dialog calls onTouchEvent only for touches no view
 * in its window handled, so taps on the dialog's own controls do not close it.
 */
package com.elnetra.work.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.salmontech.elnetra.R;

/**
 * 自定定 dialog
 */
public class TouchDismissDialog extends Dialog {

    public TouchDismissDialog(Context context) {
        super(context, R.style.dialog_share);
    }

    /**
     * 设置状态栏颜色
     * @param color 颜色值
     */
    @SuppressWarnings("SameParameterValue")
    private void applyStatusBarColor(int color) {
        // Status bar color needs API 21 and a window; the draw-system-bar-backgrounds flag is
        // required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21 && getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarColor(getContext().getResources().getColor(R.color.transparent));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dismiss runs before the default handling, so the dialog closes whatever super returns.
        dismiss();
        return super.onTouchEvent(event);
    }

}
