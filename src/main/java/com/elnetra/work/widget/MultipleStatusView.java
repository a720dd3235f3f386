/*
 * FrameLayout whose only added behaviour is showEmpty, which hides the content and adds a centred
 * text.
 */
package com.elnetra.work.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 页面状态（加载中、内容、出错）的容器视图，内容放在其中。
 */
public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 空页面：内容隐藏，显示"暂无数据"。
     */
    public void showEmpty() {
        // Hides every current child, including text added by an earlier call.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        // Each call adds another full-size TextView; nothing here removes it or makes the hidden
        // children visible again.
        android.widget.TextView empty = new android.widget.TextView(getContext());
        empty.setText("暂无数据");
        empty.setGravity(android.view.Gravity.CENTER);
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
