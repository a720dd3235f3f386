/*
 * Works only through onSizeChanged, so it can react only when the keyboard actually changes this
 * view's height.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 通过高度变化判断输入法的弹出与收起。
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    private OnInputMethodChangedListener listener;

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputMethodChangedListener(OnInputMethodChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout (old height 0) and any change in width, such as rotation.
        if (listener == null || oldh == 0 || w != oldw) {
            return;
        }
        // 高度缩小超过四分之一视为输入法弹出
        if (oldh - h > oldh / 4) {
            // E.g. a height drop from 1600 to 1000 is 600, more than 400, so the keyboard counts
            // as shown.
            listener.showInputMethod();
        } else if (h - oldh > h / 4) {
            // Growth is measured against a quarter of the new height: 1000 to 1600 grows by 600,
            // more than 400. Changes of a quarter or less report nothing.
            listener.hideInputMethod();
        }
    }

    public interface OnInputMethodChangedListener {
        void showInputMethod();

        void hideInputMethod();
    }
}
