// Stand-in for com.chauthai.swipereveallayout:SwipeRevealLayout (not on a Maven registry): a row
// whose first child (the action behind, e.g. 删除) is revealed by opening it; the last child is the
// main view. Only the members the app calls: open / close (animation flag ignored), setLockDrag.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private boolean opened;
    private boolean lockDrag;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean animation) {
        if (!lockDrag) {
            opened = true;
            layoutChildren();
        }
    }

    public void close(boolean animation) {
        opened = false;
        layoutChildren();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layoutChildren();
    }

    private void layoutChildren() {
        if (getChildCount() < 2) {
            return;
        }
        View secondary = getChildAt(0);
        View main = getChildAt(getChildCount() - 1);
        secondary.setVisibility(opened ? VISIBLE : INVISIBLE);
        main.setTranslationX(opened ? -secondary.getWidth() : 0);
    }
}
