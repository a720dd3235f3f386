/*
 * Shrinks an activity's content view when the visible window area drops by more than a quarter of
 * the screen, as when the soft keyboard opens, and restores the full height otherwise. The
 * constructor registers a global layout listener on the first child of the content frame, so the
 * object lives on through that listener. assistActivity only creates one, and it needs the content
 * view to be set already, or getChildAt(0) gives nothing to resize.
 */
package com.elnetra.work.ui.base;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizer {

    private Activity activity;
    private View contentView;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int fullHeight;

    private KeyboardResizer(Activity ctx) {
        activity = ctx;
        FrameLayout contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentContainer.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Display height in pixels, read once and used as the full height.
        fullHeight = ctx.getResources().getDisplayMetrics().heightPixels;
    }

    public static void assistActivity(Activity act) {
        new KeyboardResizer(act);
    }

    /**
     * 计算可见高度
     *
     * @return 可见高度
     */
    private int computeVisibleHeight() {
        int statusBarHeight = getStatusBarHeight();
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // On API 19 and above the status bar height, taken as the top of the decor's visible
        // frame, is added back so the result compares against the full display height.
        if (Build.VERSION.SDK_INT >= 19) {
            return rect.bottom - rect.top + statusBarHeight;
        }
        return rect.bottom - rect.top;
    }

    private int getStatusBarHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = computeVisibleHeight();
        // requestLayout triggers another global layout, so returning on an unchanged height stops
        // the resize from repeating.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        int contentHeight = fullHeight;
        if (Build.VERSION.SDK_INT < 19) {
            contentHeight -= getStatusBarHeight();
        }
        int bottomHeight = contentHeight - visibleHeight;
        // Example: contentHeight 1920 and visibleHeight 1100 give bottomHeight 820, which is more
        // than 480, so the height becomes 1100; visibleHeight 1850 gives 70, so the full 1920 is
        // restored.
        if (bottomHeight > contentHeight / 4) {
            contentParams.height = contentHeight - bottomHeight;
        } else {
            contentParams.height = contentHeight;
        }
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }
}
